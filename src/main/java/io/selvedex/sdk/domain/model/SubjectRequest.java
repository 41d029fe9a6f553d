/*
 * Carries the fields of a subject request and writes them as the body for the endpoint at
 * ApiPaths.SUBJECT_REQUEST. Every field starts as null and is then set from the constructor
 * arguments. getJson writes each field under its snake_case key with no JSONObject.NULL
 * substitution, so how null values are handled rests with JsonBuilder.put. The fields are public
 * and mutable, so getJson reflects any change made after construction.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.api.ApiPaths;
import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.request.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubjectRequest implements ApiRequest
{
    public String subjectRequestId = null;
    public String subjectRequestType = null;
    public String submittedTime = null;
    public JSONArray subjectIdentities = null;
    public String apiVersion = null;
    /**
     * Held as a single String rather than an array and sent as is under "status_callback_urls".
     */
    public String statusCallbackUrls = null;
    public JSONObject extensions = null;

    public SubjectRequest(String subjectRequestId, String subjectRequestType, String submittedTime, JSONArray subjectIdentities,
                          String apiVersion, String statusCallbackUrls, JSONObject extensions)
    {
        this.subjectRequestId = subjectRequestId;
        this.subjectRequestType = subjectRequestType;
        this.submittedTime = submittedTime;
        this.subjectIdentities = subjectIdentities;
        this.apiVersion = apiVersion;
        this.statusCallbackUrls = statusCallbackUrls;
        this.extensions = extensions;
    }


    @Override
    public String getPath()
    {
        return ApiPaths.SUBJECT_REQUEST;
    }

    @Override
    public JSONObject getJson() {
        JsonBuilder result = new JsonBuilder();

        result.put("subject_request_id", subjectRequestId);
        result.put("subject_request_type", subjectRequestType);
        result.put("submitted_time", submittedTime);
        // The JSONArray and JSONObject fields are put as the same objects, so changes the caller
        // makes to them later also show up in the result.
        result.put("subject_identities", subjectIdentities);
        result.put("api_version", apiVersion);
        result.put("status_callback_urls", statusCallbackUrls);
        result.put("extensions", extensions);

        return result;
    }
}
