/*
 * TaskHolder is one multipurpose callback object: each constructor sets the int tag kind and
 * stores two untyped references in primary and secondary, and each interface method casts those
 * fields back to the types its constructor stored. Methods that serve several roles switch on kind
 * to pick a branch, while the rest assume the single constructor that fits them. An instance must
 * only receive calls that match its constructor, or the casts fail with ClassCastException or
 * NullPointerException. Its roles include binding SQL arguments, running SQL on a database,
 * composing ad factories, re-queuing requests, turning auth results into task failures and reading
 * cached settings.
 */
package app.bridge;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.canhub.cropper.CropImageView;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.b2_2;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.ads.g5_2;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.l0_2;
import com.google.android.gms.internal.ads.p9_2;
import com.google.android.gms.internal.ads.t3_2;
import com.google.android.gms.internal.ads.u1_2;
import com.google.android.gms.internal.ads.z1_2;
import com.google.firebase.auth.FirebaseAuth;

import app.auth.AuthErrors;
import app.auth.TokenResponse;
import app.auth.PendingMultiFactor;
import app.auth.AuthOperation;
import app.auth.KeyPairSource;
import app.auth.AuthCallback;
import app.auth.KeyBytes;
import app.auth.CredentialResponse;
import app.auth.SignInResponse;

import app.flags.SettingsObserver;
import app.flags.SettingsCache;
import app.flags.ValueSource;
import app.flags.FlagLoader;

import app.core.AppException;
import app.core.AppInstance;

import io.selvedex.sdk.R;

import app.errors.AdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.authmodel.AuthDetails;
import app.authmodel.CollisionException;
import app.authmodel.AuthUser;
import app.authmodel.FactorInfo;
import app.authmodel.MultiFactorException;

import app.authimpl.FactorSession;
import app.authimpl.AuthUserImpl;
import app.authimpl.StatusUtils;
import app.authimpl.FactorInfoLists;
import app.authimpl.MultiFactorDetails;

import app.tasks.TaskSource;

import app.ads.bridge.AdResultCallback;
import app.ads.bridge.ComposedAdService;
import app.ads.bridge.AdAction;
import app.ads.bridge.AdConsumer;
import app.ads.bridge.DatabaseOperation;
import app.ads.bridge.AdScheduler;
import app.ads.bridge.AdValueSupplier;
import app.ads.bridge.DefaultAdServiceFactory;
import app.ads.bridge.AdEvent;
import app.ads.bridge.AdEventHandler;
import app.ads.bridge.AdResultSink;
import app.ads.bridge.AdLog;
import app.ads.bridge.AdConfigFlag;
import app.ads.bridge.AdDispatcher;
import app.ads.bridge.AdFutureCallback;
import app.ads.bridge.AdEventTarget;
import app.ads.bridge.AdLoadListener;
import app.ads.bridge.AdComponentFactory;
import app.ads.bridge.AdComponent;
import app.ads.bridge.AdServiceFactory;
import app.ads.bridge.AdCallbackHolder;
import app.ads.bridge.AdEventListener;
import app.ads.bridge.QueuedRequest;
import app.ads.bridge.AdListenerBinder;
import app.ads.bridge.AdTask;
import app.ads.bridge.AdReporter;
import app.ads.bridge.ContextAdService;
import app.ads.bridge.ScriptHandler;
import app.ads.bridge.AdTarget;
import app.ads.bridge.AdValue;
import app.ads.bridge.DefaultAdComponent;
import app.ads.bridge.EngineReference;
import app.ads.bridge.AdService;
import app.ads.bridge.AdValueProvider;
import app.ads.bridge.AdContextWrapper;
import app.ads.bridge.AdHandle;
import app.ads.bridge.AdProgressListener;
import app.ads.bridge.AdCallback;

import app.calls.PendingCall;

import app.token.TypedHolder;
import app.handler.MultiHandler;
import app.wrapper.ResultWrapper;
import app.sqlite.FrameworkStatement;

public class TaskHolder implements Query, AdConsumer, AdListenerBinder, com.google.android.gms.ads.mediation.b_2, AdComponentFactory, AdServiceFactory, AdFutureCallback, AdAction, AdValueSupplier, DatabaseOperation, AdResultCallback, AdTask, KeyPairSource, AuthCallback, ValueSource {

    /**
     * Untyped payloads whose runtime types are fixed by the constructor that set kind. For
     * example, kind 0 keeps SQL text here and the argument array in secondary, while kind 13 keeps
     * a string here and a handler in secondary.
     */
    public Object primary;
    public Object secondary;
    /**
     * Public and mutable, so reassigning it without replacing the fields would send later calls to
     * branches whose casts no longer match the stored objects.
     */
    public int kind;

    /**
     * For any kind except 5, the fields get a fresh ConcurrentHashMap and an AtomicInteger that
     * starts at 0; kind 5 leaves both fields null.
     */
    public TaskHolder(int kind) {
        this.kind = kind;
        switch(kind){
            case 5:

                break;
            default:
                primary = new ConcurrentHashMap();
                secondary = new AtomicInteger(0);
                break;
        }
    }
    /**
     * Kind 6 serves lookup, which passes the request's e field to the flag's resolve.
     */
    public TaskHolder(com.google.android.gms.internal.ads.e0_2 first, AdConfigFlag second) {
        kind = 6;
        primary = first ;
        secondary = second ;
    }
    public TaskHolder(CropImageView cropImageView, CropImageView secondaryStub){
        kind = 1;
        primary = cropImageView;
        secondary = secondaryStub;
    }
    /**
     * The cast to Object[] picks the (String, Object[]) constructor over the Map and ScriptHandler
     * overloads; with null arguments, bindArgs binds nothing.
     */
    public TaskHolder(String word) {
        this(word, (Object[]) null);
    }
    /**
     * Kind 0. getSql returns the name. secondary keeps the arguments that bindArgs binds.
     */
    public TaskHolder(String name, Object[] args) {
        kind = 0;
        primary = name ;
        secondary = args;
    }

    /**
     * Kind 24 wraps each array in a KeyBytes with the array's full length; getPrimaryBuffer and
     * getSecondaryBuffer return them. A null array throws NullPointerException at first.length.
     */
    public TaskHolder(byte[] first,byte[] second){
        kind = 24;
        primary = new KeyBytes(first,first.length);
        secondary = new KeyBytes(second,second.length);

    }

    /**
     * The handler goes into secondary and the string into primary, so applyToDatabase can read
     * primary as the SQL to run.
     */
    public TaskHolder(AdEventHandler first , String second ){
        kind = 13;
        secondary = first;
        primary = second;
    }

    /**
     * Kind 14 serves the default branch of invoke, which passes the l0_2 event to the holder's
     * callback.
     */
    public TaskHolder(AdCallbackHolder profile , l0_2 first ){
        kind = 14;
        primary = profile ;
        secondary = first ;
    }

    public TaskHolder(com.google.android.gms.ads.a_2 first, Bundle second) {
        kind = 3;
        primary = first ;
        secondary = second ;
    }

    /**
     * Kind 15 keeps the application context plus a DefaultAdServiceFactory for the default branch
     * of newService. Any other kind keeps the Resources and the package that owns
     * R.string.common_google_play_services_unknown_issue, which getResourceString searches. Only
     * the non-15 path checks for a null context.
     */
    public TaskHolder(Context context, int kind) {
        this.kind = kind;
        if (kind == 15) {
            primary = context.getApplicationContext();
            secondary = new DefaultAdServiceFactory();
            return;
        }
        Objects.requireNonNull(context, "null reference");
        final Resources value = context.getResources();
        this.secondary = value;
        primary = value.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Kind 16 keeps the queue object in secondary and the request in primary; deliver puts the
     * request back at the queue's front.
     */
    public TaskHolder(e5_2 first, QueuedRequest second) {    
        kind = 16;
        secondary = first; 
        primary = second;
    }

    /**
     * Kind 8 serves sendResult.
     */
    public TaskHolder(AdResultSink first, AdHandle second) {
        kind = 8;
        primary = first;
        secondary = second ;
    }


    /**
     * Kind 17 serves consume, which passes the event's target and name along with this error to a
     * listener.
     */
    public TaskHolder(AdEvent first, Throwable second) {
        kind = 17;
        primary = first;
        secondary = second ;
    }
    /**
     * Both AdValue and AdValueProvider constructors use kind 19 and fill only one field, leaving
     * the other null.
     */
    public TaskHolder(AdValue first) {
        kind = 19;
        primary = first;
        secondary = null;
    }
    public TaskHolder(AdValueProvider first) {
        kind = 19;
        primary = null;
        secondary = first;
    }

    /**
     * Kinds 20 and 21 differ only in the listener type stored; consume does nothing for either
     * beyond a cast.
     */
    public TaskHolder(AdDispatcher first,AdProgressListener second) {
        kind = 20;
        primary = first;
        secondary = second ;
    }
    public TaskHolder(AdDispatcher first,AdLoadListener second) {
        kind = 21;
        primary = first;
        secondary = second ;
    }
    /**
     * Kind 22 serves attach.
     */
    public TaskHolder(p9_2 first, AdTarget second) {
        kind = 22;
        primary = first;
        secondary = second ;
    }
    /**
     * The callback goes into primary and the call into secondary. The default branch of deliver
     * reads the call's handler and callback, and the default branch of fail forwards to the
     * primary callback.
     */
    public TaskHolder(PendingCall call, AuthCallback callback) {
        kind = 26;
        secondary = call;
        primary = callback;
    }
    /**
     * Kind 25 keeps the handler in secondary and the result holder in primary; both deliver and
     * fail have a case 25.
     */
    public TaskHolder(MultiHandler first, TypedHolder second) {
        kind = 25;
        secondary = first;
        primary = second;
    }
    public TaskHolder(t3_2 taskCompletionSource) {
        kind = 18;
        secondary = taskCompletionSource ;
    }
    /**
     * Kind 7 serves invoke, which reports a failure and then releases the engine reference.
     */
    public TaskHolder(u1_2 first, EngineReference second) {
        kind = 7;
        primary = first;
        secondary = second ;
    }
    /**
     * Kind 9 serves newAdapter, where secondary supplies the inner adapter.
     */
    public TaskHolder(z1_2 first, AdComponentFactory second) {
        kind = 9;
        primary = first;
        secondary = second ;
    }
    /**
     * Kind 27 serves onComplete, which settles the task in source from the operation's state and
     * the returned status.
     */
    public TaskHolder(AuthOperation operation, TaskSource source) {
        kind = 27;
        primary = operation;
        secondary = source;
    }
    /**
     * Kind 10 serves case 10 of newService.
     */
    public TaskHolder(b2_2 first, AdServiceFactory second) {
        kind = 10;
        primary = first;
        secondary = second ;
    }
    public TaskHolder(AdScheduler first, Runnable second) {
        kind = 11;
        primary = first;
        secondary = second ;
    }
    public TaskHolder(AdDispatcher dispatcher, AdReporter second) {
        kind = 23;
        primary = dispatcher;
        secondary = second ;
    }
    /**
     * Kind 28 keeps the loader in secondary and the settings key in primary for the default branch
     * of lookup.
     */
    public TaskHolder(FlagLoader first,String second) {
        kind = 28;
        secondary = first;
        primary = second;
    }

    public TaskHolder(String name, Map map) {
        kind = 29;
        primary = name ;
        secondary = map ;
    }

    /**
     * Kind 12 serves case 12 of deliver; abort does nothing for this kind.
     */
    public TaskHolder(String packageName, ScriptHandler first) {
        kind = 12;
        primary = packageName;
        secondary = first ;
    }

    /**
     * Assumes kind 9. Each call asks the nested factory for a fresh inner adapter, so factories
     * built this way can be chained, and it combines that adapter with config fields c, J and K
     * and a context wrapper around config.
     */
    @Override
    public AdComponent newAdapter() {
        z1_2 config = (z1_2) this.primary;
        AdComponentFactory factory = (AdComponentFactory) this.secondary;
        return new DefaultAdComponent(config.c, factory.newAdapter(), config.J, config.K, config, new AdContextWrapper(config));
    }
    @Override
    public AdService newService() {

        switch(kind){
            case 10:
                b2_2 config = (b2_2) this.primary;
                AdServiceFactory factory = (AdServiceFactory) this.secondary;
                return new ComposedAdService(config.c, factory.newService(), config.I, config.J, config, new AdContextWrapper(config));
            default:
                return new ContextAdService((Context) this.primary, ((DefaultAdServiceFactory) ((AdServiceFactory) this.secondary)).newService());
        }
    }
    /**
     * A RemoteException from the sink is logged with an empty message and swallowed, so the caller
     * sees no failure.
     */
    @Override
    public void sendResult(ResultWrapper first) {
        try {
            ((AdResultSink) this.primary).accept(first.unwrap());

        } catch (RemoteException e) {

            AdLog.error("", e);
            return;
        }
    }

    /**
     * Any kind except 12 clears field d of the e5_2 in secondary while holding that object's
     * monitor, the same lock that deliver takes in case 16.
     */
    @Override
    public void abort(Throwable error) {
        switch(kind){
            case 12:
                break;
            default:
                synchronized ((e5_2) this.secondary) {
                    ((e5_2) this.secondary).d = null;
                }
                break;
                
        }
    }
    /**
     * Kind 16 re-queues a request, kind 25 converts a sign-in response, kind 12 hands this
     * holder's string and handler to the argument, and every other kind is treated as kind 26,
     * which forwards a credential response.
     */
    @Override
    public void deliver(Object first) {
        switch(kind){
            case 16:
                // Clearing d, putting the request back at the front of c and the check of e all
                // happen under the queue's monitor, so other threads using the same lock never see
                // the request missing from the queue. a() runs only when e equals 1.
                synchronized ((e5_2) this.secondary) {
                    e5_2 queue = (e5_2) this.secondary;
                    queue.d = null;
                    queue.c.addFirst((QueuedRequest) this.primary);
                    e5_2 current = (e5_2) this.secondary;
                    if (current.e == 1) {
                        current.a();
                    }
                }
                return;
            case 25:
                SignInResponse response = (SignInResponse)first;
                // An empty or null pendingCredential means sign-in finished, so the tokens become
                // a TokenResponse of type Bearer with expiresIn boxed as a Long. Otherwise the
                // holder fails with a PendingMultiFactor that carries the credential and factor
                // info.
                if (TextUtils.isEmpty(response.pendingCredential)){
                    TokenResponse token = new TokenResponse(response.idToken, response.refreshToken, Long.valueOf(response.expiresIn), "Bearer");
                    MultiHandler.sendResult((MultiHandler) this.secondary, token, null, Boolean.FALSE, (TypedHolder) this.primary, this);
                }else{
                    ((TypedHolder)primary).deliverFailure(new PendingMultiFactor(response.pendingCredential, response.factorInfo, null));
                }
                return;
            case 12:
                ((c2_2) first).U0((String) this.primary, (ScriptHandler) this.secondary);
                return;
            default:
                CredentialResponse credentialResponse = (CredentialResponse)first;                
                PendingCall call =(PendingCall) this.secondary;
          
                MultiHandler.sendCredentialResult((MultiHandler) call.handler, credentialResponse, (TypedHolder) call.callback, this);
                return;
                
        }
           
    }

    /**
     * A null status means success, and result goes straight to the task. A non-null status fails
     * the task in one of three ways: a MultiFactorException when a multi-factor step is pending, a
     * CollisionException or generic exception when the operation carries a credential, and a
     * generic exception otherwise. The null check on the source runs first, before any cast of
     * primary.
     */
    public void onComplete(Object result, Status status) {
        com.google.android.gms.common.internal.d_2.i((TaskSource) this.secondary, "completion source cannot be null");
        if (status != null) {
            AuthOperation operation = (AuthOperation) this.primary;
            if (operation.pendingMultiFactor != null) {
                TaskSource source = (TaskSource) this.secondary;
                FirebaseAuth auth = FirebaseAuth.getInstance(operation.app);
                PendingMultiFactor pending = operation.pendingMultiFactor;
                // The user is passed on only for reauthentication
                AuthUser user = !"reauthenticateWithCredential".equals(operation.getName())
                        && !"reauthenticateWithCredentialWithData".equals(operation.getName()) ? null : operation.user;
                // The error code and message for this failure always come from the table entry for
                // 17078, not from the status.
                Pair pair = (Pair) AuthErrors.errors.get(17078);
                String code = (String) pair.first;
                String message = (String) pair.second;
                // The factor info is converted twice, once for the resolver details and once for
                // the session, and both lists keep only entries of type
                // com.google.firebase.auth.a_2.
                List factorInfos = FactorInfoLists.toFactorInfos(pending.factorInfo);
                ArrayList matchingFactors = new ArrayList<>();
                for (FactorInfo info : (ArrayList<FactorInfo>) factorInfos) {
                    if (info instanceof com.google.firebase.auth.a_2) {
                        matchingFactors.add((com.google.firebase.auth.a_2) info);
                    }
                }
                List sessionInfos = FactorInfoLists.toFactorInfos(pending.factorInfo);
                String pendingCredential = pending.pendingCredential;
                com.google.android.gms.common.internal.d_2.e(pendingCredential);
                FactorSession session = new FactorSession();
                session.factors = new ArrayList<>();
                for (FactorInfo info : (ArrayList<FactorInfo>) sessionInfos) {
                    if (info instanceof com.google.firebase.auth.a_2) {
                        session.factors.add((com.google.firebase.auth.a_2) info);
                    }
                }
                session.pendingCredential = pendingCredential;
                AppInstance app = auth.a;
                // The app is checked with ensureActive before its name is read into the resolver
                // details.
                app.ensureActive();
                String appName = app.name;
                AuthDetails details = pending.details;
                // For operations other than the two reauthenticate names, user is null here, and
                // the cast passes that null on.
                AuthUserImpl userImpl = (AuthUserImpl) user;
                MultiFactorDetails resolverDetails = new MultiFactorDetails(matchingFactors, session, appName, details, userImpl);
                MultiFactorException exception = new MultiFactorException(code, message, resolverDetails);
                source.task.setFailure(exception);
                return;
            }
            if (operation.credential != null) {
                TaskSource source = (TaskSource) this.secondary;
                int code = status.b;
                AppException exception;
                // Only status codes 17012, 17007 and 17025 become a CollisionException. For
                // example, 17007 looks up its own table pair, formats that message, or the default
                // internal-error text when no pair exists, and names the code with codeName. Any
                // other code goes through toException.
                if (code != 17012 && code != 17007 && code != 17025) {
                    exception = AuthErrors.toException(status);
                } else {
                    Pair pair = (Pair) AuthErrors.errors.get(code);
                    String message = AuthErrors.formatMessage(pair != null ? (String) pair.second : "An internal error has occurred.", status);
                    String codeName = AuthErrors.codeName(code);
                    exception = new CollisionException(codeName, message);
                }
                source.task.setFailure(exception);
                return;
            }
            TaskSource source = (TaskSource) this.secondary;
            AppException exception = AuthErrors.toException(status);
            source.task.setFailure(exception);
            return;
        }
        ((TaskSource) this.secondary).task.setSuccess(result);
    }

    /**
     * Kind 25 converts the message to a Status and delivers it to the holder. Every other kind
     * forwards the message to the AuthCallback in primary, so kind-26 holders pass failures up a
     * chain of callbacks.
     */
    @Override
    public void fail(String message) {
        switch (kind){
            case 25:

                Status status = StatusUtils.toStatus(message);
                ((TypedHolder)primary).deliverStatus(status);
                return;
            default:
                AuthCallback callback = (AuthCallback) this.primary;
                callback.fail(message);
        }
    }
    
    
    /**
     * Kind 7 reports that no JavascriptEngine was obtained and then releases the engine reference.
     * Every other kind is read as kind 14.
     */
    @Override
    public void invoke() {
        switch (kind){
            case 7:
                ((u1_2) this.primary).c(new AdException("Unable to obtain a JavascriptEngine."));
                EngineReference engine = (EngineReference) this.secondary;
                engine.release();
                return;
            default:
                AdCallbackHolder holder = (AdCallbackHolder) this.primary;
                l0_2 event = (l0_2) this.secondary;
                holder.callback.v3(event);
        }
    }

    /**
     * Kind 6 resolves a flag for the request. Every other kind reads a settings value through the
     * shared SettingsCache, querying the content provider only on a cache miss.
     */
    @Override
    public Object lookup() {
        switch(kind){
            case 6:
                com.google.android.gms.internal.ads.e0_2 request = (com.google.android.gms.internal.ads.e0_2) this.primary;
                return ((AdConfigFlag) this.secondary).resolve(request.e);
            default:
                FlagLoader loader = (FlagLoader) this.secondary;
                String key = (String) this.primary;
                ContentResolver contentResolver = loader.context.getContentResolver();
                Object result = null;
                String fallback = null;
                Object version;
                // The class lock guards first-time setup, invalidation and cache hits. The version
                // token is captured under that lock and later passed to put with the value queried
                // outside it.
                synchronized (SettingsCache.class) {
                    // First use registers an observer; a pending invalidation clears every cache
                    if (SettingsCache.values == null) {
                        SettingsCache.invalidated.set(false);
                        SettingsCache.values = new HashMap();
                        SettingsCache.version = new Object();
                        contentResolver.registerContentObserver(SettingsCache.contentUri, true, new SettingsObserver());
                    } else if (SettingsCache.invalidated.getAndSet(false)) {
                        SettingsCache.values.clear();
                        SettingsCache.booleanCache.clear();
                        SettingsCache.intCache.clear();
                        SettingsCache.longCache.clear();
                        SettingsCache.floatCache.clear();
                        SettingsCache.version = new Object();
                    }
                    version = SettingsCache.version;
                    // fallback is always null here, so a cached null, which records a key with no
                    // row, returns null without querying again.
                    if (SettingsCache.values.containsKey(key)) {
    
                        String cached = (String) SettingsCache.values.get(key);
                        return cached != null ? cached : fallback;
                    }
                    int length = SettingsCache.prefixes.length;
                }
                // The query runs after the lock is released, so other lookups are not blocked
                // while the provider answers.
                Cursor query = contentResolver.query(SettingsCache.contentUri, null, null, new String[]{key}, null);
                // A null cursor caches nothing and returns null, so the next lookup for this key
                // queries again.
                if (query != null) {
                    try {
                        if (query.moveToFirst()) {
                            String string = query.getString(1);
                            // With fallback null, value always equals the string in column 1; for
                            // example, "abc" is cached and returned as "abc".
                            String value = (string == null || !string.equals(fallback)) ? string : fallback;
                            SettingsCache.put(version, key, value);
                            if (value != null) {
                                result = value;
                            }
                        } else {
                            // Caching null for a key with no row lets the next lookup return null
                            // from the cache.
                            SettingsCache.put(version, key, fallback);
                        }
                    } finally {
                        query.close();
                    }
                }
                return result;
        }
    } 

    /**
     * getIdentifier returns 0 for an unknown name, which is turned into null rather than calling
     * getString and getting an exception.
     */
    public String getResourceString(String name) {
        int identifier = ((Resources) this.secondary).getIdentifier(name, "string", (String) this.primary);
        return identifier == 0 ? null : ((Resources) this.secondary).getString(identifier);
    }

    /**
     * For kind 0, returns the SQL text given to the constructor.
     */
    @Override
    public String getSql() {
        return (String)this.primary;
    }

    /**
     * SQLite parameters are numbered from 1, so element i binds at position i + 1; for example,
     * {"a", 5, null} binds the string at 1, long 5 at 2 and null at 3. Float is widened to double,
     * Integer, Short and Byte to long, and Boolean becomes 1 or 0. The statement must be a
     * FrameworkStatement. An unsupported type throws IllegalArgumentException after the earlier
     * positions have already been bound.
     */
    @Override
    public void bindArgs(Statement statement) {
        Object[] args = (Object[]) this.secondary;
        if (args != null) {
            for (int index = 0; index < args.length; index++) {
                Object arg = args[index];
                int position = index + 1;
                // Null is tested first because it matches none of the instanceof checks and would
                // otherwise reach the exception.
                if (arg == null) {
                    ((FrameworkStatement) statement).delegate.bindNull(position);
                } else if (arg instanceof byte[]) {
                    byte[] bytes = (byte[]) arg;
                    ((FrameworkStatement) statement).delegate.bindBlob(position, bytes);
                } else if (arg instanceof Float) {
                    float floatValue = ((Float) arg).floatValue();
                    ((FrameworkStatement) statement).delegate.bindDouble(position, (double) floatValue);
                } else if (arg instanceof Double) {
                    double doubleValue = ((Double) arg).doubleValue();
                    ((FrameworkStatement) statement).delegate.bindDouble(position, doubleValue);
                } else if (arg instanceof Long) {
                    long longValue = ((Long) arg).longValue();
                    ((FrameworkStatement) statement).delegate.bindLong(position, longValue);
                } else if (arg instanceof Integer) {
                    int intValue = ((Integer) arg).intValue();
                    ((FrameworkStatement) statement).delegate.bindLong(position, (long) intValue);
                } else if (arg instanceof Short) {
                    short shortValue = ((Short) arg).shortValue();
                    ((FrameworkStatement) statement).delegate.bindLong(position, (long) shortValue);
                } else if (arg instanceof Byte) {
                    byte byteValue = ((Byte) arg).byteValue();
                    ((FrameworkStatement) statement).delegate.bindLong(position, (long) byteValue);
                } else if (arg instanceof String) {
                    String text = (String) arg;
                    ((FrameworkStatement) statement).delegate.bindString(position, text);
                } else if (arg instanceof Boolean) {
                    long value = ((Boolean) arg).booleanValue() ? 1 : 0;
                    ((FrameworkStatement) statement).delegate.bindLong(position, value);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Cannot bind ");
                    sb.append(arg);
                    sb.append(" at index ");
                    sb.append(position);
                    sb.append(" Supported types: null, byte[], float, double, long, int, short, byte, string");
                    throw new IllegalArgumentException(sb.toString());
                }
            }
        }
    }

    /**
     * Runs the string in primary, as set by the kind-13 or kind-0 constructor, against the given
     * SQLiteDatabase and always returns null.
     */
    @Override
    public Object applyToDatabase(Object database) {
        AdEventHandler.execute((SQLiteDatabase) database, (String)this.primary);
        return null;
    }

    @Override
    public KeyBytes getPrimaryBuffer() {
        return (KeyBytes)this.primary;
    }

    @Override
    public KeyBytes getSecondaryBuffer() {
        return (KeyBytes)this.secondary;
    }
    
    /**
     * Assumes kind 22: registers the target with the argument, paired with a j0_2 built from the
     * callback and the request's x field.
     */
    @Override
    public void attach(Object first, AdCallback second) {
        p9_2 request = (p9_2) this.primary;
        AdTarget target = (AdTarget) this.secondary;
        ((AdEventTarget) first).register(target, new j0_2(second, request.x));
    }

    /**
     * Kind 17 forwards the stored event's target and name and the stored throwable to the
     * listener. Kinds 20 and 21, and every other kind, only cast the argument to AdEventTarget, so
     * an argument of another type throws ClassCastException and nothing else happens.
     */
    @Override
    public void consume(Object first) {
        switch (kind){
            case 17:
                AdEvent event = (AdEvent) this.primary;
                Throwable cause =(Throwable) this.secondary;
                AdEventListener listener = (AdEventListener) first;
                Object target = event.target;
                String name = event.name;
                listener.onEvent((g5_2) target, name, cause);
                return;
            case 20:
                AdEventTarget progressTarget = (AdEventTarget)first;
                return;
            case 21:
                AdEventTarget loadTarget  = (AdEventTarget)first;
                return;
            default:
                AdEventTarget reportTarget  = (AdEventTarget)first;
        }
    }
}
