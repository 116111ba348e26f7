/*
 * Runs one of many small jobs chosen by kind. The jobs are attribution and click sending with
 * fallback between base URLs, JavaScript evaluation in a web view, consent, sign-in and ad
 * callbacks, measurement tasks that must run on a worker thread, UI state updates, and a worker
 * loop for a serial executor. The constructors store kind and the two operands, and run later
 * casts them back to the types that kind expects. For kind 20, target's queue and workerState are
 * shared with whatever else locks that queue, and argument holds the task currently running, which
 * toString reports. The no-argument constructor leaves both operands null, so they must be set
 * before run.
 */
package app.task;

import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import callbacks.CompletionCallback;
import callbacks.WebViewClientImpl;

import checks.Checks;

import com.galratix.games.android.auth.sandbox.DmmGamesSandboxAuthActivity;
import com.google.ads.mediation.ironsource.IronSourceAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.play_billing.z0_2;
import com.google.android.ump.ConsentInformation;
import com.wgame.resqrush.global.R;

import component.BaseComponent;

import concurrent.SerialExecutor;

import consent.ConsentException;
import consent.ConsentWebView;
import consent.JavascriptSupport;
import consent.UiTask;

import constraints.ConstraintWatcher;

import coroutines.Dispatcher;
import coroutines.ResumeHandle;

import fonts.FontLoader;

import games.AuthState;
import games.CallbackExecutor;
import games.GamesSignInManager;
import games.PendingApiCall;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

import kotlin.Unit;

import measurement.AppMetadata;
import measurement.ConditionalProperty;
import measurement.DmaConsent;
import measurement.EventParcel;
import measurement.MeasurementCore;
import measurement.MeasurementFrontend;
import measurement.MeasurementHub;
import measurement.MeasurementLogger;
import measurement.MeasurementPrefs;
import measurement.MeasurementService;
import measurement.MeasurementServiceConnection;
import measurement.MeasurementUtils;
import measurement.ReferrerFetcher;
import measurement.Scheduler;
import measurement.ScreenInfo;
import measurement.ServiceClient;
import measurement.ServiceWrapper;
import measurement.SignalResult;
import measurement.UserAttribute;

import media.VideoPlayerProxy;

import org.json.JSONObject;

import results.ResultHolder;

import scheduling.DelayedScheduler;

import signals.SignalsListener;

import textfield.DropdownMenuDelegate;
import textfield.DropdownPopupCallback;
import textfield.EditTextDetachListener;

import trackers.StateTracker;

import typeface.TypefaceCallback;

import work.WorkLogger;

import workmodel.WorkItem;

/**
 * Dispatches on kind to one of many small tasks. target and argument carry the two operands, and
 * their types depend on kind. Every cast in run must match what the constructor for
 * that kind stored.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Fixed at construction. It selects the branch of run, and toString builds its own description
     * only when it is 20.
     */
    public final int kind;
    /**
     * The first operand, whose type depends on kind. For kind 20 it is the SerialExecutor whose
     * queue and workerState this worker reads and writes.
     */
    public Object target;
    /**
     * The second operand. It can change because kind 20 reuses it to hold the task now running, so
     * toString can show it. drainQueue sets it back to null after each task.
     */
    public Object argument;

    /**
     * Kind 10 calls processBatch on argument with target as the list. Both public fields must be
     * assigned before run.
     */
    public TaskRunnable() {
        this.kind = 10;
    }

    /**
     * Holds target's monitor for the whole update. It does nothing unless the activity
     * flag tested below is true.
     */
    private void showTimeoutError() {
        // The flag check and all the error-view updates run under target's lock as one step, so no
        // other holder of that lock can interleave between them.
        synchronized ((WebViewClientImpl) target) {
            if (((WebViewClientImpl) target).activity.pageLoadFailed) {
                // Loading is stopped only when argument is the R.id.web_view view. Any
                // exception here, including a failed cast, is printed, and the error page is still
                // shown.
                try {
                    WebView webView = (WebView) argument;
                    if (webView.getId() == R.id.web_view) {
                        webView.stopLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((TextView) ((WebViewClientImpl) target).activity.findViewById(R.id.web_view_error_title)).setText(((WebViewClientImpl) target).activity.getResources().getString(R.string.web_view_error_title_timeout));
                ((TextView) ((WebViewClientImpl) target).activity.findViewById(R.id.web_view_error_message)).setText(((WebViewClientImpl) target).activity.getResources().getString(R.string.web_view_error_message_timeout));
                ((WebViewClientImpl) target).activity.findViewById(R.id.web_view_error_page).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Worker loop for kind 20. It claims the executor by moving it to running, then polls one task
     * at a time under the queue lock and runs it outside the lock, until the queue is empty. It
     * returns at once if another worker already holds the running state. A RuntimeException from a
     * task is logged and the loop goes on. An Error escapes to run, which resets the state.
     */
    public void drainQueue() {
        // True once this call has claimed the running state. It limits the claim and the run-count
        // increment to the first pass of the loop.
        boolean hasStarted = false;
        // Collects interrupts seen between tasks, so each task starts with the flag cleared and
        // the interrupt is still not lost to the caller.
        boolean interrupted = false;
        try {
            while (true) {
                SerialExecutor executor = (SerialExecutor) target;
                // The poll and the state change form one step under the queue's lock. When the
                // queue is found empty, the state becomes idle before the lock is released.
                synchronized (executor.queue) {
                    // worker states: 1 idle, 2 queuing, 3 queued, 4 running
                    if (!hasStarted) {
                        // Another worker is already draining. Running a second loop would break
                        // the one-task-at-a-time order, so this call leaves without touching the
                        // state.
                        if (executor.workerState == 4) {
                            return;
                        }
                        // Counts how many times a worker has claimed the executor. It goes up once
                        // for each drainQueue call that gets past the check above.
                        executor.workerRunCount += 1L;
                        executor.workerState = 4;
                        hasStarted = true;
                    }
                    // The task is kept in argument rather than in a local variable, so toString
                    // can show it while it runs.
                    argument = executor.queue.poll();
                    // Empty queue: the worker goes idle and stops, and the idle state is written
                    // while the lock is still held.
                    if (argument == null) {
                        executor.workerState = 1;
                        return;
                    }
                }
                // Thread.interrupted clears the flag, so an interrupt left by the previous task
                // does not reach the next one. The |= keeps a record of it for the finally block.
                interrupted |= Thread.interrupted();

                // One failing task does not stop the tasks queued after it. Only RuntimeException
                // is caught here, so Errors leave the loop.
                try {
                    ((Runnable) argument).run();
                } catch (RuntimeException e) {
                    SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) argument), e);
                } finally {
                    // Cleared in finally so that between tasks, and after an exception, toString
                    // reports the worker state and not a finished task.
                    argument = null;
                }
            }
        } finally {
            // Restores the interrupt once, after the loop ends by return or by exception, so the
            // caller still sees it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Each case reads target and argument with the casts for its own kind. A mismatch fails
        // with ClassCastException at the cast, before any work is done.
        switch (kind) {
            case 0:
                {
                    com.vungle.warren.utility.q_2 dispatcher = (com.vungle.warren.utility.q_2) this.target;
                    // When this returns null, the response is dropped and nothing is submitted.
                    SdkHandler handler = dispatcher.b.get();
                    if (handler == null) {
                        return;
                    }
                    ResponseData response = (ResponseData) this.argument;
                    // dispatcher.a is called on the current thread before the follow-up task is
                    // handed to the handler's executor with the same response.
                    dispatcher.a(handler, response);
                    handler.executor.submit(new z0_2(handler, false, response, 28));
                    return;
                }
            case 1:
                {
                    com.vungle.warren.utility.q_2 dispatcher = (com.vungle.warren.utility.q_2) this.target;
                    SdkHandler handler = dispatcher.b.get();
                    if (handler == null) {
                        return;
                    }
                    AttributionResponse response = (AttributionResponse) this.argument;
                    dispatcher.a(handler, response);
                    JSONObject jsonResponse = response.jsonResponse;
                    // The deeplink is taken from jsonResponse.attribution.deeplink. A missing
                    // body, attribution object or deeplink key leaves response.deeplink as it was.
                    if (jsonResponse != null) {
                        JSONObject attribution = jsonResponse.optJSONObject("attribution");
                        if (attribution != null) {
                            String deeplink = attribution.optString("deeplink", null);
                            if (deeplink != null) {
                                response.deeplink = Uri.parse(deeplink);
                            }
                        }
                    }
                    // Submitted only after the deeplink has been set, so the queued task sees the
                    // parsed Uri.
                    handler.executor.submit(new HandlerTask(handler, 0, response));
                    return;
                }
            case 2:
                {
                    PackageHandler packageHandler = (PackageHandler) this.target;
                    SessionParameters sessionParameters = (SessionParameters) this.argument;
                    SdkLogger logger = packageHandler.logger;

                    // A null parameter set does nothing: the queue is neither changed nor
                    // processed.
                    if (sessionParameters != null) {
                        logger.log("Updating package handler queue");
                        logger.logFormat("Session callback parameters: %s", sessionParameters.callbackParameters);
                        logger.logFormat("Session partner parameters: %s", sessionParameters.partnerParameters);

                        // Every package already waiting has its callback_params and partner_params
                        // rewritten from the merge of the session-wide map with the package's own
                        // map, so it picks up the new session values.
                        for (ActivityPackage packageData : packageHandler.packageQueue) {
                            Map parameters = packageData.parameters;
                            PackageParams.addMapJson("callback_params", parameters, ParamsUtil.merge("Callback", sessionParameters.callbackParameters, packageData.callbackParameters));
                            PackageParams.addMapJson("partner_params", parameters, ParamsUtil.merge("Partner", sessionParameters.partnerParameters, packageData.partnerParameters));
                        }
                        // The queue is processed only after every package has been updated.
                        packageHandler.processQueue();
                    }
                    return;
                }
            case 3: // send the sdk_click package, trying each base url in turn
                {
                    ActivityPackage activityPackage = (ActivityPackage) this.argument;
                    SdkClickHandler clickHandler = (SdkClickHandler) this.target;

                    List<String> baseUrls = NetworkUtil.baseUrls();
                    // set once no further url needs to be tried
                    boolean done = false;
                    // Example with three base URLs: a timeout on the first leaves done false, so
                    // the second is tried. If the second gets a response, done is set at i = 1 and
                    // that URL goes to preferUrl. Timeouts on all three call retry only once, on
                    // the third.
                    for (int i = 0; i < baseUrls.size() && !done; i++) {
                        String url = baseUrls.get(i) + activityPackage.path;
                        boolean isLastUrl = i == baseUrls.size() - 1;

                        // Read again for each URL, and it may be null. A response then still ends
                        // the loop but is not delivered to anyone.
                        SdkHandler handler = clickHandler.handlerRef.get();
                        String source = activityPackage.parameters.get("source");
                        boolean isReftag = source != null && source.equals("reftag");
                        String rawReferrer = activityPackage.parameters.get("raw_referrer");
                        // A reftag package is sent only when the k_2 lookup with its click time
                        // and raw referrer returns non-null. Otherwise the else branch ends the
                        // loop without sending.
                        if (!isReftag || new com.facebook.k_2(handler.config.context).e(activityPackage.clickTime, rawReferrer) != null) {
                            // Install-referrer details are copied out before sending so they can
                            // be attached to the response afterwards. For other sources they keep
                            // their -1 or null defaults, which are never applied.
                            boolean isInstallReferrer = source != null && source.equals("install_referrer");
                            long clickTimeSeconds = -1;
                            long installBeginSeconds = -1;
                            String referrer = null;
                            String installVersion = null;
                            Boolean instantApp = null;
                            String referrerApi = null;
                            long clickTimeServerSeconds = -1;
                            long installBeginServerSeconds = -1;
                            if (isInstallReferrer) {
                                clickTimeSeconds = activityPackage.clickTimeSeconds;
                                installBeginSeconds = activityPackage.installBeginSeconds;
                                referrer = activityPackage.parameters.get("referrer");
                                clickTimeServerSeconds = activityPackage.clickTimeServerSeconds;
                                installBeginServerSeconds = activityPackage.installBeginServerSeconds;
                                installVersion = activityPackage.installVersion;
                                instantApp = activityPackage.instantApp;
                                referrerApi = activityPackage.parameters.get("referrer_api");
                            }
                            boolean isPreinstall = source != null && source.equals("preinstall");
                            try {
                                // Any exception from the send skips the response handling below
                                // and is handled by one of the catch blocks.
                                ClickResponse response = (ClickResponse) NetworkUtil.sendPackage(url, activityPackage, clickHandler.packageQueue.size() - 1);

                                // A response with no JSON body sends the package back for retry.
                                // done is still set below, so no other URL is tried.
                                if (response.jsonResponse == null) {
                                    clickHandler.retry(activityPackage);
                                } else if (handler != null) {
                                    // A trackingState of 1 submits HandlerAction with code 3 in
                                    // place of the normal path. This skips the reftag, referrer
                                    // and preinstall updates and the click response.
                                    if (response.trackingState == 1) {
                                        handler.executor.submit(new HandlerAction(handler, 3));
                                    } else {
                                        // For reftag packages, the same kind of store is then
                                        // updated through j with the click time and raw referrer.
                                        if (isReftag) {
                                            new com.facebook.k_2(handler.config.context).j(activityPackage.clickTime, rawReferrer);
                                        }
                                        if (isInstallReferrer) {
                                            response.clickTimeSeconds = clickTimeSeconds;
                                            response.installBeginSeconds = installBeginSeconds;
                                            response.referrer = referrer;
                                            response.clickTimeServerSeconds = clickTimeServerSeconds;
                                            response.installBeginServerSeconds = installBeginServerSeconds;
                                            response.installVersion = installVersion;
                                            response.instantApp = instantApp;
                                            response.referrerApi = referrerApi;
                                            // Marks the response as carrying the referrer values
                                            // copied above.
                                            response.fromInstallReferrer = true;
                                        }
                                        if (isPreinstall) {
                                            String foundLocation = activityPackage.parameters.get("found_location");
                                            // A missing or empty found_location leaves the store
                                            // untouched.
                                            if (foundLocation != null && !foundLocation.isEmpty()) {
                                                com.facebook.k_2 store = new com.facebook.k_2(handler.config.context);
                                                long locations = store.d();
                                                // Each location name sets one bit in the long read
                                                // from the store: system_properties 1,
                                                // system_properties_reflection 2,
                                                // system_properties_path 4,
                                                // system_properties_path_reflection 8,
                                                // content_provider 16,
                                                // content_provider_intent_action 32, file_system 64.
                                                // Example: a stored 1 plus content_provider gives
                                                // 17. An unknown name leaves the bits unchanged, but
                                                // the value is still written back.
                                                switch (foundLocation) {
                                                    case "system_properties":
                                                        locations |= 1;
                                                        break;
                                                    case "system_properties_reflection":
                                                        locations |= 2;
                                                        break;
                                                    case "system_properties_path":
                                                        locations |= 4;
                                                        break;
                                                    case "system_properties_path_reflection":
                                                        locations |= 8;
                                                        break;
                                                    case "content_provider":
                                                        locations |= 16;
                                                        break;
                                                    case "content_provider_intent_action":
                                                        locations |= 32;
                                                        break;
                                                    case "file_system":
                                                        locations |= 64;
                                                        break;
                                                }
                                                store.m(locations);
                                            }
                                        }
                                        // Delivered last, after the response has been filled with
                                        // the referrer fields.
                                        handler.onClickResponse(response);
                                    }
                                }
                                // Any response that got through, including a missing JSON body or
                                // a null handler, stops further URLs from being tried.
                                done = true;
                            } catch (UnsupportedEncodingException e) {
                                // Encoding failures, like the catch-all below, end the loop
                                // without scheduling a retry.
                                clickHandler.logError(activityPackage, "Sdk_click failed to encode parameters", e);
                                done = true;
                            } catch (SocketTimeoutException e) {
                                // Network failures leave done false, so the next URL is tried.
                                // Only a failure on the last URL schedules a retry, so each run
                                // schedules at most one.
                                clickHandler.logError(activityPackage, "Sdk_click request timed out. Will retry later", e);
                                if (isLastUrl) {
                                    clickHandler.retry(activityPackage);
                                }
                            } catch (IOException e) {
                                clickHandler.logError(activityPackage, "Sdk_click request failed. Will retry later", e);
                                if (isLastUrl) {
                                    clickHandler.retry(activityPackage);
                                }
                            } catch (Throwable e) {
                                clickHandler.logError(activityPackage, "Sdk_click runtime exception", e);
                                done = true;
                            }
                        } else {
                            // The reftag check failed: nothing is sent and no further URL is
                            // tried.
                            done = true;
                        }
                        // When the loop finishes on any URL after the first, that URL is passed to
                        // preferUrl. Finishing on the first URL changes nothing.
                        if (done && i > 0) {
                            NetworkUtil.preferUrl(baseUrls.get(i));
                        }
                    }

                    // Runs after every outcome, including retries and skipped reftag packages, and
                    // submits ClickHandlerTask with code 1 to the click handler's executor.
                    clickHandler.executor.submit(new ClickHandlerTask(clickHandler, 1));
                    return;
                }
            case 4: // evaluateJs
                {
                    WebView webView = (ConsentWebView) this.argument;
                    String script = (String) this.target;
                    boolean supportsEvaluate;
                    // Support is probed once per process: the first caller runs an empty function
                    // through evaluateJavascript, and an IllegalStateException records it as
                    // unsupported. The answer is kept in a static field shared by every web view,
                    // and the class lock stops two threads from probing at the same time.
                    synchronized (JavascriptSupport.class) {
                        if (JavascriptSupport.evaluateSupported == null) {
                            try {
                                webView.evaluateJavascript("(function(){})()", null);
                                JavascriptSupport.evaluateSupported = Boolean.TRUE;
                            } catch (IllegalStateException e) {
                                JavascriptSupport.evaluateSupported = Boolean.FALSE;
                            }
                        }
                        supportsEvaluate = JavascriptSupport.evaluateSupported;
                    }
                    if (supportsEvaluate) {
                        webView.evaluateJavascript(script, null);
                    } else {
                        // Fallback: a javascript: URL runs the same script through loadUrl. As
                        // with the null callback above, no result comes back.
                        webView.loadUrl("javascript:".concat(script));
                    }
                    return;
                }
            case 5: // consent info failed
                ((ConsentInformation.OnConsentInfoUpdateFailureListener) this.argument).onConsentInfoUpdateFailure(((ConsentException) this.target).toFormError());
                return;
            case 6:
                {
                    GamesSignInManager manager = (GamesSignInManager) this.argument;
                    PendingApiCall call = (PendingApiCall) this.target;
                    // Everything below runs on the main thread, as this check enforces, so
                    // authState and pendingRequests are read there.
                    Checks.checkMainThread("Must be called on the main thread.");
                    AuthState state = manager.authState.get();
                    // There are three outcomes by auth state. When signed in, the call runs now
                    // with the current client and completes through CompletionCallback on
                    // CallbackExecutor. A failed sign-in completes the call's task with an
                    // ApiException. Any other state parks the call in pendingRequests.
                    if (state == AuthState.AUTHENTICATED) {
                        com.google.android.gms.common.api.f_2 client = manager.apiClient.get();
                        call.request.apiCall.execute(client).addOnCompleteListener(CallbackExecutor.INSTANCE, new CompletionCallback(call, 23));
                    } else if (state == AuthState.AUTHENTICATION_FAILED) {
                        ApiException exception = new ApiException(new Status(4, null, null, null));
                        call.completion.setException(exception);
                    } else {
                        manager.pendingRequests.add(call);
                    }
                    return;
                }
            case 7:
                // The first UI task is posted before the blocking get, so it can run while this
                // thread waits. The second carries the future's result and is posted only if get
                // succeeds. On failure or interrupt, the stack trace is printed and nothing more
                // is posted.
                try {
                    ((DmmGamesSandboxAuthActivity) this.target).runOnUiThread(new UiTask(this, 4));
                    ((DmmGamesSandboxAuthActivity) this.target).runOnUiThread(new UiTask(this, 5, ((Future) this.argument).get()));
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                return;

            case 8:
                {
                    com.facebook.internal.b_2 request = (com.facebook.internal.b_2) this.target;
                    ReferrerFetcher fetcher = request.d;
                    String packageName = request.c;
                    com.google.android.gms.internal.measurement.i0_2 referrerService = (com.google.android.gms.internal.measurement.i0_2) this.argument;
                    MeasurementHub hub = fetcher.hub;
                    Scheduler scheduler = hub.scheduler;
                    MeasurementLogger logger = hub.logger;

                    // The scheduler must be initialized and the caller must be on its worker
                    // thread before any binder work starts.
                    MeasurementHub.checkInitialized(scheduler);
                    scheduler.checkOnWorkerThread();
                    Bundle bundle = new Bundle();
                    // The request bundle carries only package_name, taken from request.c.
                    bundle.putString("package_name", packageName);
                    try {
                        com.google.android.gms.internal.measurement.k0_2 proxy = (com.google.android.gms.internal.measurement.k0_2) referrerService;
                        // The bundle is written into a fresh Parcel obtained from the proxy and
                        // sent with transaction code 1. The reply Bundle is read back with
                        // Bundle.CREATOR, and then the reply Parcel is recycled.
                        Parcel data = proxy.k();
                        com.google.android.gms.internal.measurement.g0_2.c(data, bundle);
                        Parcel reply = proxy.y1(1, data);

                        Bundle result = com.google.android.gms.internal.measurement.g0_2.a(reply, Bundle.CREATOR);
                        reply.recycle();
                        // A null reply Bundle is only logged.
                        if (result == null) {
                            MeasurementHub.checkInitialized(logger);
                            logger.errorLog.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        // An exception from the binder call is logged with its message and is not
                        // rethrown here.
                        MeasurementHub.checkInitialized(logger);
                        logger.errorLog.logValue(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                    }
                    Scheduler scheduler2 = hub.scheduler;
                    MeasurementHub.checkInitialized(scheduler2);
                    scheduler2.checkOnWorkerThread();
                    throw new IllegalStateException("Unexpected call on client side");
                }

            case 9:
                {
                    MeasurementCore core = ((ServiceWrapper) this.target).core;
                    // The core must be initialized before the property's app metadata is looked
                    // up.
                    core.ensureInitialized();
                    ConditionalProperty property = (ConditionalProperty) this.argument;
                    // A null attribute value means removal, so the property is cleared; any other
                    // value sets it. Either way the app id must be non-null, and nothing happens
                    // when no metadata exists for it.
                    if (property.attribute.getValue() == null) {
                        String appId = property.appId;
                        Checks.checkNotNull(appId);
                        AppMetadata metadata = core.appMetadataFor(appId);
                        if (metadata != null) {
                            core.clearConditionalProperty(property, metadata);
                        }
                    } else {
                        String appId = property.appId;
                        Checks.checkNotNull(appId);
                        AppMetadata metadata = core.appMetadataFor(appId);
                        if (metadata != null) {
                            core.setConditionalProperty(property, metadata);
                        }
                    }
                    return;
                }

            case 10:
                ((MeasurementFrontend) this.argument).processBatch((List) this.target);
                return;

            case 11:
                {
                    MeasurementFrontend frontend = (MeasurementFrontend) this.target;
                    Bundle properties = (Bundle) this.argument;
                    // Must run on the worker thread with the frontend active.
                    frontend.checkOnWorkerThread();
                    frontend.ensureActive();
                    String name = properties.getString("name");
                    String origin = properties.getString("origin");
                    // name and origin must be non-empty and value must be present before anything
                    // is built.
                    Checks.checkNotEmpty(name);
                    Checks.checkNotEmpty(origin);
                    Checks.checkNotNull(properties.get("value"));
                    MeasurementHub hub = frontend.hub;
                    // With measurement disabled, the property is dropped after a verbose log.
                    if (!hub.isEnabled()) {
                        frontend.logger().verboseLog.log("Conditional property not set since app measurement is disabled");
                    } else {
                        // Bundle.getLong returns 0 for a missing key, so an absent
                        // triggered_timestamp, creation_timestamp, trigger_timeout or time_to_live
                        // becomes 0.
                        UserAttribute attribute = new UserAttribute(properties.getLong("triggered_timestamp"), properties.get("value"), name, origin);
                        EventParcel triggeredEvent;
                        EventParcel timedOutEvent;
                        EventParcel expiredEvent;
                        // The three events are built in the order triggered, timed out, expired.
                        // An IllegalArgumentException from any of them drops the whole property
                        // with no log here.
                        try {
                            MeasurementUtils utils = frontend.utils();
                            triggeredEvent = utils.createEvent(properties.getString("triggered_event_name"), properties.getBundle("triggered_event_params"), origin, 0L, true);

                            MeasurementUtils timedOutUtils = frontend.utils();
                            timedOutEvent = timedOutUtils.createEvent(properties.getString("timed_out_event_name"), properties.getBundle("timed_out_event_params"), origin, 0L, true);

                            MeasurementUtils expiredUtils = frontend.utils();
                            expiredEvent = expiredUtils.createEvent(properties.getString("expired_event_name"), properties.getBundle("expired_event_params"), origin, 0L, true);
                        } catch (IllegalArgumentException e) {
                            return;
                        }
                        ConditionalProperty property = new ConditionalProperty(properties.getString("app_id"), origin, attribute, properties.getLong("creation_timestamp"), false, properties.getString("trigger_event_name"), timedOutEvent, properties.getLong("trigger_timeout"), triggeredEvent, properties.getLong("time_to_live"), expiredEvent);
                        // Only a fully built property reaches the service client.
                        hub.serviceClient().sendConditionalProperty(property);
                    }
                    return;
                }

            case 12:
                ((MeasurementFrontend) this.target).setEnabled((Boolean) this.argument, true);
                return;

            case 13:
                {
                    BaseComponent component = (MeasurementFrontend) this.target;
                    MeasurementPrefs prefs = component.prefs();
                    DmaConsent consent = (DmaConsent) this.argument;
                    prefs.checkOnWorkerThread();

                    // The stored settings are parsed from dma_consent_settings. A source number
                    // ranks precedence, and the lower number wins.
                    DmaConsent storedConsent = DmaConsent.parse(prefs.preferences().getString("dma_consent_settings", null));
                    int source = consent.source;
                    int storedSource = storedConsent.source;

                    // A proposal replaces the stored settings when its source is equal or lower.
                    // Example: with a stored source of 20, a proposal of 10 or 20 is saved and the
                    // service client is asked to update consent, while a proposal of 30 only
                    // produces a warning.
                    if (source <= storedSource) {
                        SharedPreferences.Editor editor = prefs.preferences().edit();
                        editor.putString("dma_consent_settings", consent.settings);
                        // apply updates the in-memory preferences at once and writes to disk
                        // later, so the new value is already visible when updateConsent runs.
                        editor.apply();
                        component.hub.serviceClient().updateConsent(false);
                    } else {
                        component.logger().warnLog.logValue(source, "Lower precedence consent source ignored, proposed source");
                    }
                    return;
                }

            case 14:
                {
                    ServiceClient client = (ServiceClient) this.target;
                    MeasurementService service = client.service;
                    // Without a bound service the screen is not sent, only logged.
                    if (service == null) {
                        client.logger().errorLog.log("Failed to send current screen to service");
                    } else {
                        try {
                            ScreenInfo screen = (ScreenInfo) this.argument;
                            // A null screen is sent as id 0 with a null name and class. The app's
                            // package name is passed in both cases.
                            if (screen == null) {
                                service.setCurrentScreen(0L, null, null, client.hub.context.getPackageName());
                            } else {
                                service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, client.hub.context.getPackageName());
                            }
                            // Marked as used only after a successful remote call.
                            client.onServiceUsed();
                        } catch (RemoteException e) {
                            client.logger().errorLog.logValue(e, "Failed to send current screen to the service");
                        }
                    }
                    return;
                }

            case 15:
                synchronized ((MeasurementServiceConnection) this.target) {
                    ((MeasurementServiceConnection) this.target).connecting = false;
                    // If the client already reports itself connected, this binder is left unused
                    // and nothing else changes.
                    if (!((MeasurementServiceConnection) this.target).client.isConnected()) {
                        ((MeasurementServiceConnection) this.target).client.logger().verboseLog.log("Connected to service");
                        ServiceClient client = ((MeasurementServiceConnection) this.target).client;
                        MeasurementService service = (MeasurementService) this.argument;
                        client.checkOnWorkerThread();
                        // Stored before flushQueue, so the queued work can reach the service.
                        client.service = service;
                        client.onServiceUsed();
                        client.flushQueue();
                    }
                }
                return;

            case 16:
                {
                    MeasurementCore core = (MeasurementCore) this.argument;
                    core.ensureInitialized();
                    Runnable task = (Runnable) this.target;
                    core.scheduler().checkOnWorkerThread();
                    // The worker-thread check above comes before any change to the list. The list
                    // is created on first use, the task is appended, and then processPendingTasks
                    // runs.
                    if (core.pendingTasks == null) {
                        core.pendingTasks = new ArrayList<>();
                    }
                    core.pendingTasks.add(task);
                    core.processPendingTasks();
                    return;
                }

            case 17:
                {
                    // Mirrors whether the dropdown is open into both setIconChecked and the
                    // delegate's popupShowing flag, so the two agree with the view.
                    boolean isPopupShowing = ((AutoCompleteTextView) this.argument).isPopupShowing();

                    DropdownMenuDelegate menuDelegate = (DropdownMenuDelegate) ((DropdownPopupCallback) this.target).delegate;
                    menuDelegate.setIconChecked(isPopupShowing);
                    menuDelegate.popupShowing = isPopupShowing;

                    return;
                }

            case 18:
                ((EditText) this.argument).removeTextChangedListener(((EditTextDetachListener) this.target).delegate.textWatcher);
                return;

            case 19:
                ((ResumeHandle) this.target).resumeOn((Dispatcher) this.argument, Unit.INSTANCE);
                return;

            case 20:
                // An Error from a task leaves drainQueue with workerState still set to running.
                // Resetting it to idle under the queue lock lets a later worker start, and the
                // Error is then rethrown. RuntimeExceptions never reach here because drainQueue
                // logs them.
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((SerialExecutor) this.target).queue) {
                        ((SerialExecutor) this.target).workerState = 1;
                    }
                    throw e;
                }

            case 21:
                {
                    VideoPlayerProxy player = (VideoPlayerProxy) this.target;
                    // prepare runs before the handler is read. With no handler the surface texture
                    // is dropped; otherwise the handler receives message 111 with the texture as
                    // its object.
                    VideoPlayerProxy.prepare(player);
                    if (VideoPlayerProxy.getHandler(player) != null) {
                        VideoPlayerProxy.getHandler(player).obtainMessage(111, (SurfaceTexture) this.argument).sendToTarget();
                    }
                    return;
                }

            case 22:
                {
                    VideoPlayerProxy player = (VideoPlayerProxy) this.target;
                    VideoPlayerProxy.prepare(player);
                    if (VideoPlayerProxy.getHandler(player) != null) {
                        // The same pattern as the previous case, with message 107 and the argument
                        // as the message object.
                        VideoPlayerProxy.getHandler(player).obtainMessage(107, (com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2) this.argument).sendToTarget();
                    }
                    return;
                }

            case 23:
                {
                    FontLoader fontLoader = (FontLoader) this.argument;
                    Typeface typeface = (Typeface) this.target;
                    TypefaceCallback callback = fontLoader.callback;
                    // With no callback set, the loaded typeface is dropped.
                    if (callback != null) {
                        callback.onTypefaceLoaded(typeface);
                    }
                    return;
                }

            case 24:
                {
                    WorkLogger workLogger = WorkLogger.get();
                    String tag = DelayedScheduler.TAG;
                    // The scheduler takes an array, so the single work item is wrapped in a
                    // one-element array, and its workId is logged before scheduling.
                    WorkItem[] workItems = new WorkItem[1];
                    WorkItem workItem = (WorkItem) this.argument;
                    String workId = workItem.workId;
                    workItems[0] = workItem;

                    workLogger.debug(tag, "Scheduling work " + workId);
                    ((DelayedScheduler) this.target).scheduler.schedule(workItems);
                    return;
                }

            case 25:
                showTimeoutError();
                return;

            case 26:
                {
                    SignalsListener listener = (SignalsListener) this.argument;
                    SignalResult result = (SignalResult) this.target;
                    HashMap signals = result.signals;

                    // Any collected signals go out as one JSON object string, even if an error
                    // message is also set. No signals and no error still count as success, with an
                    // empty string. No signals with an error message is reported as a failure.
                    if (signals.size() > 0) {
                        listener.onSignalsCollected(new JSONObject(signals).toString());
                    } else {
                        String errorMessage = result.errorMessage;
                        if (errorMessage == null) {
                            listener.onSignalsCollected("");
                        } else {
                            listener.onSignalsCollectionFailed(errorMessage);
                        }
                    }
                    return;
                }
            case 27:
                {
                    ResultHolder holder = (ResultHolder) this.target;
                    // Passes argument through untouched, whatever its type, including null.
                    holder.listener.onResult(this.argument);
                    return;
                }

            case 28:
                {
                    IronSourceAdapter ironSourceAdapter = (IronSourceAdapter) this.target;
                    MediationInterstitialListener mediationInterstitialListener = ironSourceAdapter.b;
                    // With no interstitial listener set, the load error is dropped. Otherwise it
                    // is reported with the adapter as the source.
                    if (mediationInterstitialListener != null) {
                        mediationInterstitialListener.onAdFailedToLoad(ironSourceAdapter, (AdError) this.argument);
                    }
                    return;
                }

            // Every kind without its own case ends up here. argument must be a list of
            // ConstraintWatcher and target a StateTracker.
            default:
                for (ConstraintWatcher watcher : (ArrayList<ConstraintWatcher>) this.argument) {
                    // The tracker's state is read again for each watcher and stored in
                    // currentValue before notifying, so the watcher's value matches what its
                    // callback receives.
                    Object state = ((StateTracker) this.target).currentState;
                    watcher.currentValue = state;
                    watcher.notifyCallback(watcher.callback, state);
                }
                return;
        }
    }

    @Override
    public String toString() {
        // Only kind 20 gets its own description; every other kind uses Object's.
        switch (this.kind) {
            case 20:
                Runnable runnable = (Runnable) this.argument;
                // While a task runs, argument holds it and the text reads running= followed by the
                // task. Otherwise workerState maps 1 to IDLE, 2 to QUEUING, 3 to QUEUED and 4 to
                // RUNNING, and any other value prints null. Example: an idle executor gives
                // SequentialExecutorWorker{state=IDLE}.
                return runnable != null ? "SequentialExecutorWorker{running=" + runnable + "}" : "SequentialExecutorWorker{state=" + (((SerialExecutor) this.target).workerState != 1 ? ((SerialExecutor) this.target).workerState != 2 ? ((SerialExecutor) this.target).workerState != 3 ? ((SerialExecutor) this.target).workerState != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE") + "}";
            default:
                return super.toString();
        }
    }

    /**
     * General form. target first, then kind, then the second operand.
     */
    public TaskRunnable(Object target, int kind, Object argument) {
        // Used for most kinds. Nothing checks that the operands suit kind, so a mismatch only
        // shows up as a failing cast in run.
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The parameter order differs from the other constructors. The first parameter becomes
     * argument, and delayed is ignored.
     */
    public TaskRunnable(Object argument, boolean delayed, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public TaskRunnable(com.facebook.internal.b_2 request, com.google.android.gms.internal.measurement.i0_2 referrerService,
                 com.facebook.internal.b_2 unusedRequest) {
        // Kind 8 stores request as target and referrerService as argument, which matches the casts
        // in run.
        this.kind = 8;
        this.argument = referrerService;
        this.target = request;
    }

    public TaskRunnable(DmmGamesSandboxAuthActivity activity, boolean unusedFlag, String unusedFirst, String unusedSecond, Future future) {
        // Kind 7 stores only the activity and the future. run posts UI tasks to that activity and
        // waits on the future.
        this.kind = 7;
        this.target = activity;
        this.argument = future;
    }

    /**
     * Kind 20. argument stays null until drainQueue polls a task.
     */
    public TaskRunnable(SerialExecutor executor) {
        this.kind = 20;
        this.target = executor;
    }
}
