/*
 * One class serving many unrelated roles. Each constructor sets tag and fills value and extra with
 * role-specific objects. Each method assumes the matching constructor was used and casts value and
 * extra without checking tag, so calling it on another role's instance fails with
 * ClassCastException or misreads data; only toString consults tag. Roles include a property-bag
 * updater, delegate holder, byte-entry parser, RPC retry continuation, string splitter, keyset
 * reader and context source. There is also an auth dispatch pair: a tag 8 holder forwards to a tag
 * 9 holder whose value is AuthCallbacks.
 */
package app.token;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.fragment.app.Fragment;

import arguments.Argument;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.o1_2;

import authcore.AccountInfo;
import authcore.AuthCallbacks;
import authcore.AuthResultCallback;
import authcore.EncryptionKeys;
import authcore.KeysetInput;
import authcore.MessageFormatter;
import authcore.MfaFailureInfo;
import authcore.MonitoringKeysetInfo;
import authcore.MonitoringRegistry;
import authcore.PatternWrapper;
import authcore.SplitStrategy;
import authcore.SplitterSupport;
import authcore.TokenResponse;
import authcore.TokenResult;
import authcore.Trimmer;

import values.PropertyUpdater;
import values.PropertyValue;

import parsing.DataElement;

import messaging.BundleExtractor;
import messaging.RpcClient;

import java.io.CharConversionException;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import delegation.Delegate;

import async.Operation;
import async.OperationContinuation;

import adclient.AdapterInfo;

import mediation.AdapterListener;

import bridge.AdLogger;
import bridge.PoolConfig;

import errors.ErrorStatuses;
import app.handler.MultiHandler;
import logging.TaggedLogger;
import props.PropertyBag;
import providers.DelegateProvider;

public class TypedHolder implements PropertyUpdater, DelegateProvider, OperationContinuation, KeysetInput, AuthResultCallback
{
    // Tells which constructor built this instance, and so how value and extra are used.
    public final int tag;

    public Object value;
    public Object extra;

    public TypedHolder(Activity activity)
    {
        // Tag 13 keeps the activity in value and leaves extra null, which is what getContext reads
        // first.
        tag = 13;

        value = activity;
    }
    public TypedHolder(AdapterInfo info)
    {
        tag = 1;

        extra = info;

        // The name is read once, at construction. A RemoteException is logged and leaves value
        // null, so toString then returns null.
        String adapterName = null;
        try { adapterName = info.getAdapterName(); }
        catch (RemoteException e) { AdLogger.error("", e); }

        value = adapterName;
    }
    // The argument is not used; the separator pattern is fixed.
    public static TypedHolder createSplitter(String splitter)
    {
        int ignored = SplitterSupport.MARKER;
        Pattern compiled = Pattern.compile("[.-]");
        PatternWrapper wrapper = new PatternWrapper(compiled);
        // Matching against the empty string rejects a separator pattern that could match nothing;
        // "[.-]" needs one character, so this check passes.
        Matcher matcher = wrapper.pattern.matcher("");
        Objects.requireNonNull(matcher);
        
        boolean matchesEmpty = matcher.matches();
        if (matchesEmpty)
            throw new IllegalArgumentException(MessageFormatter.format("The pattern may not match the empty string: %s", wrapper));
        
        return new TypedHolder(new MultiHandler(wrapper));
    }
    public static TypedHolder createDefault()
    {
        // Builds the tag 2 holder.
        return new TypedHolder(new o1_2(4), new PoolConfig(0));
    }

    public TypedHolder(PropertyBag bag, String token)
    {
        // Tag 10 pairs a property bag with the key that update writes to.
        tag = 10;

        value = bag;
        extra = token;
    }
    @Override
    public PropertyBag update(PropertyValue newValue)
    {
        PropertyBag current = (PropertyBag) value;
        // Copy-on-write: the stored bag is never modified; each call returns a new bag with the
        // key in extra set to newValue.
        PropertyBag copy = current.copy();
        copy.put((String) extra, newValue);
        return copy;
    }

    public Delegate getDelegate()
    {
        // Valid only for tag 11, where value holds the delegate.
        return (Delegate) value;
    }

    public TypedHolder(Delegate delegate, Argument[] arguments)
    {
        tag = 11;

        value = delegate;
        extra = arguments;
    }

    // Reads entries laid out as [length][type][data...] until the bytes run out.
    public List<DataElement> parseEntries()
    {
        byte[] array = (byte[]) extra;
        List<DataElement> entries = new ArrayList<DataElement>();
        DataElement entry;
        int position = 0;
        do 
        {
            entry = null;
            int length = (array.length - position);
            if (length >= 2)
            {
                byte key_size = array[position];
                // The length byte is signed, so 0 or values of 128 and up read as non-positive and
                // end parsing.
                if (key_size > 0)
                {
                    byte id = array[position + 1];
                    // An entry needs at least one byte after the type byte; otherwise parsing
                    // stops here.
                    if ((position + 2) < array.length)
                    {
                        entry = new DataElement();
                        // The length counts bytes after itself. For [3,7,0x41,0x42,2,9,0x43] the
                        // first entry has type 7, data from index 2, end 3; the next starts at 4
                        // with type 9, data from 6, end 6.
                        entry.end = position + key_size;
                        if (entry.end >= array.length) 
                        {
                            // A length running past the array is clamped so end is the last valid
                            // index.
                            entry.end = (array.length - 1);
                        }
                        entry.type = id;
                        entry.length = key_size;
                        entry.dataStart = position + 2;
                    }
                }
            }
            if (entry != null) 
            {
                // Skips the length byte plus the bytes it counts; a null entry ends the loop
                // without advancing.
                position += (entry.length + 1);
                entries.add(entry);
            }           
        } while ((entry != null) && (position < array.length));
        return entries;
    }

    public TypedHolder(RpcClient client, Bundle bundle)
    {
        tag = 4;

        value = client;
        extra = bundle;
    }
    @Override
    public Object apply(Operation operation)
    {
        RpcClient client = (RpcClient) value;
        Bundle request = (Bundle) extra;

        // Throws NullPointerException when built with a null client.
        Objects.requireNonNull(client);
        
        boolean succeeded = operation.succeeded();
        if (succeeded)
        {
            Bundle response = (Bundle) operation.result();
            // Only a successful response carrying "google.messenger" triggers a resend of the
            // original request; failures and other responses return the same operation unchanged.
            if (response != null && response.containsKey("google.messenger"))
            {
                Operation retry = client.send(request);
                // This executor runs the continuation inline on whichever thread completes the
                // resend.
                Executor direct = new Executor() { public void execute(Runnable r) { r.run(); }};

                return retry.chain(direct, BundleExtractor.INSTANCE);
            }
        }
        return operation;
    }

    public TypedHolder(SplitStrategy strategy)
    {
        tag = 5;

        // Tag 5 always uses Trimmer.DEFAULT, so the constructor only varies the strategy.
        value = Trimmer.DEFAULT;
        extra = strategy;
    }
    public List splitAll(CharSequence sequence)
    {
        CharSequence cs;
        
        Objects.requireNonNull(sequence);
        // The holder itself is handed to the strategy along with the input.
        Iterator parts = ((SplitStrategy) extra).iterator(this, sequence);
        ArrayList result = new ArrayList();
        
        for (Iterator i = parts; i.hasNext();) {
            // Each part must be a String, or the cast throws.
            cs = (String) i.next();
            result.add(cs);
        }
        // The caller gets a read-only list; adding to it throws UnsupportedOperationException.
        return Collections.unmodifiableList(result);
    }

    public TypedHolder(EncryptionKeys keys)
    {
        tag = 6;

        value = keys;
        
        // extra ends up holding either a monitoring client or MonitoringKeysetInfo.EMPTY, so its
        // type depends on the keys.
        boolean monitored = keys.isMonitored();
        if (monitored)
        {
            extra = MonitoringRegistry.INSTANCE.getFactory().createClient(MonitoringKeysetInfo.of(keys), "hybrid_encrypt", "encrypt");
        }
        else
            extra = MonitoringKeysetInfo.EMPTY;
    }

    public TypedHolder(Context context, String prefFileName)
    {
        tag = 7;

        // The preference key is fixed; only the preference file varies.
        extra = "GenericIdpKeyset";
        Context applicationContext = context.getApplicationContext();
        // A null file name selects the default shared preferences; mode 0 is private. The
        // application context is used in both cases.
        value = prefFileName == null ? PreferenceManager.getDefaultSharedPreferences(applicationContext)
                : applicationContext.getSharedPreferences(prefFileName, 0);
    }
    public byte[] readKeyset() throws CharConversionException, FileNotFoundException
    {
        try
        {
            String string = ((SharedPreferences) value).getString((String) extra, null);
            if (string == null)
            {
                // A missing preference raises FileNotFoundException, which the catch below does
                // not convert.
                throw new FileNotFoundException(String.format("can't read keyset; the pref value %s does not exist", (String) extra));
            }

            if (string.length() % 2 != 0)
            {
                throw new IllegalArgumentException("Expected a string of even length");
            }
            int size = string.length() / 2;
            byte[] bytes = new byte[size];
            int i = 0;
            for (;i < size; ++i) 
            {
                // Each byte takes two hex characters: "0aff" decodes to 0x0a and 0xff, stored as
                // -1.
                int position = i + i;
                int firstdigit = Character.digit(string.charAt(position), 16);
                int secondigit = Character.digit(string.charAt(position + 1), 16);
                if (firstdigit == -1 || secondigit == -1)
                {
                    throw new IllegalArgumentException("input is not hexadecimal");
                }
                // Character.digit accepts upper and lower case, so "0AFF" and "0aff" decode alike.
                bytes[i] = (byte) (firstdigit * 16 + secondigit);
            }
            return bytes;
        }
        catch (ClassCastException | IllegalArgumentException e)
        {
            // A non-string preference (ClassCastException), odd length or a non-hex character all
            // surface as CharConversionException.
            throw new CharConversionException(String.format("can't read keyset; the pref value %s is not a valid hex string", (String) extra));
        }
    }

    public Context getContext()
    {
        // The activity in value takes precedence; extra is consulted only when value is null.
        Object activity = value;
        if ((Activity) activity != null)
        {
            return (Activity) activity;
        }
        Object fragment = extra;
        if ((Fragment) fragment == null)
        {
            // Neither an activity nor a fragment leaves no context to return.
            throw new IllegalStateException("StartActivityWrapper does not contain any activity or fragment.");
        }
        return ((Fragment) fragment).i();
    }
    
    @Override
    public void onSuccess(final Object result)
    {
        TokenResult token = (TokenResult) result;
        // Every response built here has token type "Bearer".
        TokenResponse response = new TokenResponse(token.refreshToken, token.accessToken, Long.valueOf(token.expiresIn), "Bearer");
        // Valid for tag 8: extra is the handler and value the holder receiving the result.
        MultiHandler.sendResult((MultiHandler) extra, response, null, token.newUser, (TypedHolder) value, this);
    }
    @Override
    public String toString()
    {
        // Only tag 1 has a custom string form, the adapter name; every other tag uses Object's
        // default.
        switch (tag)
        {
            case 1: {return (String) value; }
            default: {return super.toString(); }
        }
    }
    
    @Override
    public void onFailure(String code)
    {
        // Forwards to the tag 9 holder in value, which in turn calls AuthCallbacks.
        Status status = ErrorStatuses.fromCode(code);
        ((TypedHolder) value).deliverStatus(status);
    }
    public void deliverFailure(MfaFailureInfo failure)
    {
        // A RemoteException is logged with the holder's logger tag and not rethrown, so the caller
        // gets no signal of failure; the same holds for the two methods below.
        try 
        { ((AuthCallbacks) value).onMfaFailure(failure); }
        catch (RemoteException e) 
        {
            TaggedLogger logger = (TaggedLogger) extra;

            Object[] args = new Object[] {};
            String message = logger.format("RemoteException when sending failure result for mfa", args);
            Log.e(logger.tag, message, e);
        }
    }
    public void deliverStatus(Status status)
    {
        try 
        { ((AuthCallbacks) value).onFailure(status); }
        catch (RemoteException e) 
        {
            TaggedLogger logger = (TaggedLogger) extra;

            Object[] args = new Object[] {};
            String message = logger.format("RemoteException when sending failure result.", args);
            Log.e(logger.tag, message, e);
        }
    }
    public void deliverTokenResponse(TokenResponse response, AccountInfo accountInfo)
    {
        try 
        { ((AuthCallbacks) value).onTokenAndAccountInfo(response, accountInfo); }
        catch (RemoteException e) 
        {
            TaggedLogger logger = (TaggedLogger) extra;

            Object[] args = new Object[] {};
            String message = logger.format("RemoteException when sending get token and account info user response", args);
            Log.e(logger.tag, message, e);
        }
    } 

    public TypedHolder(CustomEventAdapter adapter, AdapterListener listener)
    {
        tag = 3;

        value = adapter;
        extra = listener;
    }
    public TypedHolder(AuthCallbacks callbacks, TaggedLogger logger)
    {
        // Tag 9 holds the callbacks and the logger that the deliver methods use.
        tag = 9;

        value = callbacks;
        // Rejected when null because each deliver method's catch block dereferences the logger.
        Objects.requireNonNull(logger, "null reference");
        extra = logger;
    }
    public TypedHolder(o1_2 source, PoolConfig config) 
    { 
        // Unlike the other two-argument constructors, the first argument goes to extra and the
        // second to value.
        tag = 2;

        extra = source;
        value = config; 
    }
    public TypedHolder(MultiHandler handler, TypedHolder target)
    {
        // Tag 8 links a handler to a target holder; onFailure and onSuccess need that target built
        // as tag 9.
        tag = 8;

        extra = handler;
        value = target;
    }
    public TypedHolder(byte[] data)
    {
        tag = 14;

        // extra must be set before parseEntries runs, since it reads the bytes from extra; the
        // entries are parsed once, here.
        extra = data;
        value = parseEntries();
    }
}
