/*
 * Static helpers that turn SDK input into JSON payloads: they read manifest meta-data values,
 * build product arrays for commerce events, attach item lists to a request object, copy JSON
 * objects, and filter custom event properties. filterCustomProperties chains normalizeKey and
 * isValidKey, so a key is first rewritten with '-' to '_' and then checked against a lowercase
 * pattern. Both product-array builders write the same abx: fields into each product's attrs
 * object, or into a fresh one when attrs is null. getProductJsonArray caps the list and absorbs
 * JSON errors, while getPurchaseProductArray has no cap and lets JSONException reach its caller.
 */
package com.igaworks.v2.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.configuration.CoreWrapper;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoreUtils {
    /**
     * Products at index 10 or higher are dropped by getProductJsonArray; getPurchaseProductArray
     * does not use this limit.
     */
    private static final int MAX_PRODUCT_COUNT = 10;
    /**
     * The private constructor keeps the class to its static methods.
     */
    private CoreUtils() {
    }

    /**
     * Reads a value from the application's manifest meta-data and returns it through
     * String.valueOf, so a number or boolean comes back as text. An empty string means there was
     * no meta-data bundle or the key was absent; null means the package name could not be
     * resolved.
     */
    public static String getMetaDataValue(Context context, String key) {
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai == null) {
                AbxLog.d("SelveDexRm >> " + "AndroidManifest.xml cannot find (cannot find package)/" + context.getPackageName(), true);
                return "";
            } else {
                Bundle metaData = ai.metaData;
                if (metaData == null) {
                    AbxLog.d("SelveDexRm SDK can not find meta-data tags required. Please check that meta-data tag is in the application tag.", true);
                    return "";
                } else if (metaData.containsKey(key)) {
                    return String.valueOf(ai.metaData.get(key));
                } else {
                    AbxLog.d("SelveDexRm >> " + "AndroidManifest.xml setting Error : Check AndroidManifest.xml file -> Missing SelveDexRmAppKey or SecretKey meta tag", true);
                    return "";
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces '-' with '_', so 'order-id' becomes 'order_id'. Null or empty input gives an empty
     * string, not null.
     */
    public static String normalizeKey(String key) {
        String newKey = "";
        if (!CommonUtils.isNullOrEmpty(key)) {
            Set<String> targets = getKeyReplacements().keySet();
            if (targets != null) {
                for (String target : targets) {
                    newKey = key.replace(target, String.valueOf(getKeyReplacements().get(target)));
                }
            }
        }

        return newKey;
    }

    /**
     * A new map is built on every call, and normalizeKey calls this once for the key set and again
     * for each lookup.
     */
    private static Map<String, String> getKeyReplacements() {
        Map<String, String> replacements = new HashMap<>();
        replacements.put("-", "_");
        return replacements;
    }

    /**
     * Null entries are skipped but still use up an index, so the cap counts list positions rather
     * than products kept. With 12 entries, indexes 0 to 9 are processed and the method returns at
     * index 10. A null list gives an empty array.
     */
    public static JSONArray getProductJsonArray(List<SelveDexRm.CommerceProductModel> products) {

        JSONArray productArray = new JSONArray();

        if(products != null) {

            AbxLog.d("products size ::" + products.size() + "", true);

            int count = products.size();

            for (int i = 0; i < count; i++) {

                if (i == MAX_PRODUCT_COUNT) {
                    AbxLog.d("The number of products can not exceed the limited number. number : " + products.size(), true);
                    return productArray;
                }

                SelveDexRm.CommerceProductModel product = products.get(i);
                if (product != null) {
                    JSONObject productObject = null;
                    if (product.getAttrs() == null) {
                        productObject = new JSONObject();
                    } else {
                        // When custom attributes exist they are the base object, and the abx:
                        // fields below are written on top of them, replacing any attribute with
                        // the same name.
                        productObject = product.getAttrs();
                    }

                    try {
                        // A new random id is made on each call, so building the same product twice
                        // gives two different item ids.
                        productObject.put("abx:item_id", UUID.randomUUID().toString());
                        productObject.put("abx:product_id", product.getProductID());
                        productObject.put("abx:product_name", product.getProductName());
                        productObject.put("abx:price", product.getPrice());
                        productObject.put("abx:quantity", product.getQuantity());
                        productObject.put("abx:discount", product.getDiscount());

                        // For example, price 100, discount 10 and quantity 3 give (100 - 10) * 3 =
                        // 270.
                        productObject.put("abx:sales", ((product.getPrice() - product.getDiscount()) * product.getQuantity()));

                        if (product.getCurrency() != null) {
                            productObject.put("abx:currency", product.getCurrency().toString());
                        }

                        if (product.getCategory() != null) {
                            // Categories are numbered from 1 in list order: 'shoes', 'sneakers'
                            // yield abx:category1 and abx:category2.
                            int j = 0;
                            for (String category : product.getCategory().categoriesLinkedList) {
                                j++;
                                try {
                                    productObject.put("abx:category" + j, CommonUtils.replaceWithJSONNull(category));
                                } catch (Exception e) {

                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A failing put stops filling this product, but the partly filled object
                        // is still added below.
                        AbxLog.e("ExtraUtils.getProductJsonArray Error : ", e, true);
                    }
                    productArray.put(productObject);
                }
            }
        }
        return productArray;
    }

    /**
     * Each item is converted by parseValueWithDataType and stored under abx:items, in requestJson
     * itself or in a new object when requestJson is null.
     */
    public static JSONObject addItemsToJson(JSONArray itemsListJson, JSONObject requestJson) {
        JSONObject resultJson;
        if (requestJson == null) {
            resultJson = new JSONObject();
        } else {
            resultJson = requestJson;
        }
        try {
            JSONArray jsonArray = new JSONArray();
            if (itemsListJson != null && itemsListJson.length() > 0) {
                for (int i = 0, l = itemsListJson.length(); i < l; i++) {
                    // getJSONObject throws JSONException for an element that is not a JSON object.
                    // The catch below then returns resultJson without abx:items.
                    if (itemsListJson.getJSONObject(i) != null) {
                        jsonArray.put(CommonUtils.parseValueWithDataType(itemsListJson.getJSONObject(i), CommonUtils.FixType.PREFIX));
                    }
                }
            }
            // Without items the caller's object is returned as given (possibly null)
            if (jsonArray.length() == 0)
                return requestJson;
            resultJson.put("abx:items", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultJson;
    }

    /**
     * Makes a shallow copy from the original's key names, so nested objects and arrays are shared
     * with the original. An object with no keys gives an empty copy, because names() then returns
     * null and the name array has length zero. A JSONException gives null.
     */
    public static JSONObject cloneJsonObject(JSONObject original) {
        if (original == null)
            return null;

        JSONArray nameArray = null;
        try {
            nameArray = original.names();
        } catch (ArrayIndexOutOfBoundsException e) {
            AbxLog.d("cloneJSONObject ArrayIndexOutOfBoundsException: " + e.getMessage(), true);
        }

        String[] keyNames = new String[nameArray != null ? nameArray.length() : 0];
        for (int i = 0; i < keyNames.length; i++) {
            keyNames[i] = nameArray.optString(i);
        }
        JSONObject clonedObject = null;
        try {
            clonedObject = new JSONObject(original, keyNames);
        } catch (JSONException e) {
            AbxLog.d("cloneJSONObject JSONException: " + e.getMessage(), true);
        }
        return clonedObject;
    }

    /**
     * Copies properties into a new object until it holds CoreWrapper.getPropertyMaxSize() entries,
     * then logs with TAG and returns what it has. Reserved keys and any key starting with 'abx:'
     * are copied unchanged. Other keys are normalized and kept only if valid: 'item-count' becomes
     * 'item_count', while 'Item-Count' is dropped for its uppercase letters. When two keys
     * normalize to the same name, the one read last wins. A null json gives an empty object.
     */
    public static JSONObject filterCustomProperties(JSONObject json, String TAG) {
        JSONObject result = new JSONObject();

        try {
            if (json != null) {
                Iterator<String> propertys = json.keys();

                while (propertys.hasNext()) {
                    String key = propertys.next();

                    try {
                        // The size check runs before each key, so reaching the limit ends the loop
                        // even if the next key would have been rejected anyway.
                        if (result.length() < CoreWrapper.getPropertyMaxSize()) {
                            if (!CommonUtils.isNullOrEmpty(key)) {
                                if (key.equals("SPECIAL_KEY") || key.equals("abx:deeplink_payload") || key.equals("COMMERCE_KEY") || key.startsWith("abx:")) {
                                    result.put(key, json.get(key));
                                } else {
                                    String normalizedKey = normalizeKey(key);
                                    if (isValidKey(normalizedKey)) {
                                        result.put(normalizedKey, json.get(key));
                                    }
                                }
                            }
                        } else {
                            AbxLog.d(TAG + " >> " + "Reached maximum MAX_CUSTOM_PROPERTY_KEYS: " + CoreWrapper.getPropertyMaxSize(), true);
                            return result;
                        }

                    } catch (JSONException e) {
                        AbxLog.e("eventCustomProperties Error: ", e, true);
                    }
                }
            }
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Products must not be null, since size() is called on the list first.
     */
    public static JSONArray getPurchaseProductArray(List<SelveDexRm.CommerceProductModel> products) throws JSONException {
        {
            AbxLog.d("get Products List for Purchase, " + " products size ::" + products.size() + "", true);
            JSONArray productArray = new JSONArray();

            int count = products.size();

            for (int i = 0; i < count; i++) {
                SelveDexRm.CommerceProductModel product = products.get(i);
                if (product != null) {
                    JSONObject productObject = null;
                    if(product.getAttrs() == null){
                        productObject = new JSONObject();
                    }else{
                        productObject = product.getAttrs();
                    }

                    productObject.put("abx:item_id", UUID.randomUUID().toString());
                    productObject.put("abx:product_id", product.getProductID());
                    productObject.put("abx:product_name", product.getProductName());
                    productObject.put("abx:price", product.getPrice());
                    productObject.put("abx:quantity", product.getQuantity());
                    productObject.put("abx:discount", product.getDiscount());
                    productObject.put("abx:sales", ((product.getPrice() - product.getDiscount()) * product.getQuantity()));
                    if (product.getCurrency() != null) {
                        productObject.put("abx:currency", product.getCurrency().toString());
                    }

                    if (product.getCategory() != null) {
                        int j = 0;
                        for (String category : product.getCategory().categoriesLinkedList) {
                            j++;
                            try {
                                productObject.put("abx:category" + j, CommonUtils.replaceWithJSONNull(category));
                            } catch (Exception e) {

                            }
                        }
                    }

                    productArray.put(productObject);
                }
            }
            return productArray;
        }
    }

    /**
     * True only for a non-empty key made of lowercase ASCII letters, digits and underscores:
     * 'user_id2' passes, while 'userId' and 'user id' fail. Each result is logged, at info level
     * on success and at warning level on failure.
     */
    public static boolean isValidKey(String key) {
        boolean isValid = false;
        final String regex = "^[a-z0-9_]*$";
        if (!CommonUtils.isNullOrEmpty(key))
            isValid = Pattern.matches(regex, key);

        if (isValid)
            AbxLog.i(String.format("Validation REGEX CHECK :: '%s' SUCCESS", key), true);
        else
            AbxLog.w(String.format("Validation REGEX CHECK :: '%s' Invalid key >> Key can use %s, so remove this key", key, "[a-z0-9_]"), true);

        return isValid;
    }

}
