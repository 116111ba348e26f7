/*
 * Runs TaskRunnable, which picks its action from an integer kind and applies it to a payload and
 * an operand, against operands built the way their owning components build them, then checks the
 * side effects. The shared fields record those effects: `got` collects callback values, `posts`
 * collects requests seen by loopback HTTP servers, and two recording executors hold the tasks that
 * the SDK handler and the click handler submit, so a test can run them by hand and in a chosen
 * order. Measurement tasks run on the hub's worker thread through onWorker. @Before resets the
 * static URL preference, the JavaScript flag and the timeout and retry properties so that one
 * test's settings cannot reach the next.
 */
package app.task;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.*;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.webkit.ValueCallback;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.facebook.internal.b_2;
import com.facebook.k_2;
import com.google.ads.mediation.ironsource.IronSourceAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.play_billing.z0_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.sun.net.httpserver.HttpServer;

import concurrent.SerialExecutor;
import consent.*;
import constraints.ConstraintWatcher;
import coroutines.*;
import fonts.FontLoader;

import games.*;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;


import measurement.*;
import media.VideoPlayerProxy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import results.ResultHolder;
import scheduling.*;
import signals.SignalsListener;
import textfield.*;
import trackers.StateTracker;
import workmodel.WorkItem;

/** Runs each kind of TaskRunnable the way a caller would, on operands built as their owners do. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * Robolectric's application context, used for shared preferences, web views and text views.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because onWorker tasks add to it from the measurement worker thread while the
     * test thread reads it.
     */
    private final List<Object> got = Collections.synchronizedList(new ArrayList<>());
    /**
     * The server handler thread writes here while the test thread reads it, so the list is
     * synchronized.
     */
    private final List<String> posts = Collections.synchronizedList(new ArrayList<>());
    /**
     * Every server made by server() is registered here so that stopServers stops it even when an
     * assertion fails.
     */
    private final List<HttpServer> servers = new ArrayList<>();
    /**
     * Tasks the SdkHandler submits stay here unrun until a test calls run() on them, which lets
     * kind 0 and kind 1 tests check state before the handler acts.
     */
    private final List<Runnable> handlerSubmitted = new ArrayList<>();
    /**
     * The retry test polls this list's size while delayed retries submit to it, so it is
     * synchronized.
     */
    private final List<Runnable> clickSubmitted = Collections.synchronizedList(new ArrayList<>());
    /**
     * The handler is built on a recorder, so nothing it submits runs on its own.
     */
    private final SdkHandler handler = new SdkHandler(recorder(handlerSubmitted), new SdkConfig(context));
    /**
     * The click handler shares `handler`, so a click's response reaches handler.lastResponse; its
     * own follow-up steps go to clickSubmitted.
     */
    private final SdkClickHandler clicks = new SdkClickHandler(handler, recorder(clickSubmitted));
    private final MeasurementHub hub = new MeasurementHub(context);
    /**
     * The hub's service client; connect() gives it a recording service, and tests without
     * connect() leave it with none.
     */
    private final ServiceClient client = hub.serviceClient();

    @Before
    public void reset() {
        // kind3PrefersALaterUrlThatAnswered moves a URL to the front of NetworkUtil.baseUrls();
        // clearing the preference makes each test start from the configured order.
        NetworkUtil.preferUrl(null);
        JavascriptSupport.evaluateSupported = null;
        // Both properties are set only by the retry test, which shortens its timeout and delay.
        System.clearProperty("attribution.timeout_ms");
        System.clearProperty("attribution.retry_ms");
    }

    @After
    public void stopServers() {
        for (HttpServer server : servers) {
            // A delay of zero stops the server at once instead of waiting for exchanges in
            // progress.
            server.stop(0);
        }
    }

    /** An executor that keeps each task it is given instead of running it. */
    private static ExecutorService recorder(List<Runnable> submitted) {
        // Any call on the proxy, whatever the method, casts its first argument to Runnable, stores
        // it and returns null. Only single-Runnable calls such as execute or submit(Runnable) are
        // usable, and submit yields a null Future.
        return (ExecutorService) Proxy.newProxyInstance(ExecutorService.class.getClassLoader(), new Class<?>[] {ExecutorService.class},
                (proxy, method, args) -> {
                    submitted.add((Runnable) args[0]);
                    return null;
                });
    }

    private static void run(Object payload, int kind, Object other) {
        // Runs the task synchronously on the test thread.
        new TaskRunnable(payload, kind, other).run();
    }

    private static String url(int port) {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port;
    }

    /** An attribution server on loopback: keeps each POST as "path?body" and sends the answers in turn, the last one from then on. */
    private String server(String... answers) throws IOException {
        // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Counts requests across calls so that each one gets the next answer.
        AtomicInteger answered = new AtomicInteger();
        server.createContext("/", exchange -> {
            posts.add(exchange.getRequestURI().getPath() + "?" + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            // The index is clamped to the last answer. With ("busy", "{}") the first request gets
            // "busy" and every later one gets "{}". Each caller passes at least one answer.
            byte[] body = answers[Math.min(answered.getAndIncrement(), answers.length - 1)].getBytes(UTF_8);
            // The content length is the exact byte count of the answer, so the client reads a
            // complete body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        servers.add(server);
        // The base URL uses the port that was actually bound, not the 0 that was requested.
        return url(server.getAddress().getPort());
    }

    private void sendClick(ActivityPackage click, String... baseUrls) {
        // The click is sent to this comma-joined list; the retry and preference tests pass two
        // URLs to set the order.
        System.setProperty("attribution.base_urls", String.join(",", baseUrls));
        // Tests read `posts` right after this returns, so the send happens inside run(). The one
        // ClickHandlerTask left in clickSubmitted is the chain's next step and is not run here.
        run(clicks, 3, click);
        // Callers that send twice must clear clickSubmitted in between, because exactly one
        // submission is expected.
        assertEquals(1, clickSubmitted.size());
        assertTrue(clickSubmitted.get(0) instanceof ClickHandlerTask);
    }

    private static ActivityPackage click(String source) {
        // The raw_referrer "utm_source=x" and clickTime 42 match the entry the reftag test stores,
        // [["utm_source=x",42]].
        ActivityPackage click = new ActivityPackage("/sdk_click");
        click.parameters.put("source", source);
        click.parameters.put("raw_referrer", "utm_source=x");
        click.clickTime = 42;
        return click;
    }

    /** Runs task on the measurement worker thread; returns what it threw, or null. */
    private Throwable onWorker(Runnable task) throws InterruptedException {
        try {
            // get() blocks until the task finishes, so later assertions see the worker's effects;
            // a failure comes back as the cause of the ExecutionException.
            hub.scheduler.worker.submit(task).get();
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    private static boolean logged(String tag, String message) {
        // Matches the exact message at any log level.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    private void connect() {
        // Records one string per call; for example, ScreenInfo(7, "Shop", "ShopActivity") gives "7
        // Shop ShopActivity" followed by the package name.
        client.service = (id, name, screenClass, packageName) -> got.add(id + " " + name + " " + screenClass + " " + packageName);
    }

    @Test
    public void kind0HandsTheResponseToTheHandler() throws Exception {
        ResponseData response = new ResponseData();
        response.jsonResponse = new JSONObject("{\"adid\":\"a1\"}");
        run(new com.vungle.warren.utility.q_2(handler), 0, response);
        // Kind 0 only submits to the handler; the response reaches lastResponse once the test runs
        // that submitted task.
        assertTrue(handlerSubmitted.get(0) instanceof z0_2);
        handlerSubmitted.get(0).run();
        assertSame(response, handler.lastResponse);
    }

    @Test
    public void kind1SetsTheDeeplinkFromTheAttribution() throws Exception {
        AttributionResponse response = new AttributionResponse();
        response.jsonResponse = new JSONObject("{\"attribution\":{\"deeplink\":\"app://x\"}}");
        run(new com.vungle.warren.utility.q_2(handler), 1, response);
        // The deeplink is set during run(), before the handler's submitted task has run.
        assertEquals(Uri.parse("app://x"), response.deeplink);
        handlerSubmitted.get(0).run();
        assertSame(response, handler.lastResponse);
    }

    @Test
    public void kind2MergesSessionParametersIntoQueuedPackagesThenSendsThem() throws Exception {
        // The server answers "{}" to every post.
        System.setProperty("attribution.base_urls", server("{}"));
        PackageHandler packages = new PackageHandler();
        ActivityPackage event = new ActivityPackage("/event");
        event.callbackParameters = Map.of("b", "2");
        packages.packageQueue.add(event);
        SessionParameters session = new SessionParameters();
        // The session's "b" is 0 and the event's is 2; the merged result keeps the event's 2, so
        // on a duplicate key the package's own value wins.
        session.callbackParameters = Map.of("a", "1", "b", "0");
        session.partnerParameters = Map.of("p", "q");
        run(packages, 2, session);
        assertEquals("{\"a\":\"1\",\"b\":\"2\"}", event.parameters.get("callback_params"));
        assertEquals("{\"p\":\"q\"}", event.parameters.get("partner_params"));
        // The queued package was posted and then removed from the queue.
        assertTrue(posts.get(0).startsWith("/event?") && packages.packageQueue.isEmpty());
    }

    @Test
    public void kind3PostsTheClickAndCopiesInstallReferrerValues() throws Exception {
        ActivityPackage click = click("install_referrer");
        // An install_referrer click carries its clickTimeSeconds and referrer over to the
        // ClickResponse.
        click.clickTimeSeconds = 5;
        click.parameters.put("referrer", "ref");
        // tracking_state 0 still lets the response reach the handler, unlike the opt-out case
        // below.
        sendClick(click, server("{\"tracking_state\":0}"));
        assertTrue(posts.get(0).startsWith("/sdk_click?") && posts.get(0).contains("source=install_referrer"));
        ClickResponse response = (ClickResponse) handler.lastResponse;
        assertTrue(response.fromInstallReferrer);
        assertEquals(5, response.clickTimeSeconds);
        assertEquals("ref", response.referrer);
    }

    @Test
    public void kind3PreinstallOrsTheFoundLocationIntoTheMask() throws Exception {
        new k_2(context).m(1);
        ActivityPackage click = click("preinstall");
        click.parameters.put("found_location", "content_provider");
        sendClick(click, server("{}"));
        assertEquals(17, new k_2(context).d());
    }

    @Test
    public void kind3ReftagIsSentOnlyWhileItsReferrerIsStored() throws Exception {
        // One server serves both sends, so posts counts them together.
        String base = server("{}");
        sendClick(click("reftag"), base);
        // With no stored raw referrer matching the click, a reftag click is not posted at all.
        assertTrue(posts.isEmpty());
        // Stores an entry whose referrer and time equal the values set by click(); commit() writes
        // synchronously, before the second send.
        context.getSharedPreferences("sdk_store", 0).edit().putString("raw_referrers", "[[\"utm_source=x\",42]]").commit();
        clickSubmitted.clear();
        sendClick(click("reftag"), base);
        assertEquals(1, posts.size());
        assertNull(new k_2(context).e(42, "utm_source=x"));
        assertTrue(handler.lastResponse instanceof ClickResponse);
    }

    @Test
    public void kind3OptOutGoesToTheHandlerActionInstead() throws Exception {
        // tracking_state 1 sends a HandlerAction to the handler instead of setting lastResponse.
        sendClick(click("deeplink"), server("{\"tracking_state\":1}"));
        assertNull(handler.lastResponse);
        assertTrue(handlerSubmitted.get(0) instanceof HandlerAction);
    }

    /** A loopback port that nothing listens on any more. */
    private static String refusedUrl() throws IOException {
        // The port is bound and then closed when the try block ends, so the returned URL has no
        // listener and connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return url(closed.getLocalPort());
        }
    }

    @Test
    public void kind3RetriesOnlyAfterTheLastUrlTimesOutOrFails() throws Exception {
        // A 300 ms timeout and a 400 ms retry delay keep the test short.
        System.setProperty("attribution.timeout_ms", "300");
        System.setProperty("attribution.retry_ms", "400");
        ActivityPackage click = click("deeplink");
        // accepts connections but never answers them
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            sendClick(click, url(silent.getLocalPort()), refusedUrl());
        }
        assertTrue(logged("SdkClickHandler", "Sdk_click request timed out. Will retry later (/sdk_click)"));
        assertTrue(logged("SdkClickHandler", "Sdk_click request failed. Will retry later (/sdk_click)"));
        // the chain's next step has nothing to send before the delay
        clickSubmitted.get(0).run();
        assertTrue(clicks.packageQueue.isEmpty());
        // after it the click is queued again with a step of its own; the first answer is no JSON
        System.setProperty("attribution.base_urls", server("busy", "{}"));
        for (int sent = 1; sent <= 2; sent++) {
            // Waits up to five seconds for the delayed retry to submit its step (index 1 in the
            // first round, index 3 in the second). The loop does not fail by itself; the
            // assertions below catch a timeout.
            for (long end = System.currentTimeMillis() + 5000; clickSubmitted.size() < 2 * sent && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
            }
            assertEquals(List.of(click), clicks.packageQueue);
            // Running the retry step re-queues the click and submits a sending step, which the
            // next line runs. The first round's "busy" answer causes another retry, and the second
            // round's "{}" ends the chain.
            clickSubmitted.get(2 * sent - 1).run();
            clickSubmitted.get(2 * sent).run();
            assertEquals(sent, posts.size());
        }
        assertTrue(clicks.packageQueue.isEmpty());
        assertEquals("{}", handler.lastResponse.jsonResponse.toString());
    }

    @Test
    public void kind3PrefersALaterUrlThatAnswered() throws Exception {
        String answering = server("{}");
        // The refused URL comes first; the click is still posted once, to the second URL.
        sendClick(click("deeplink"), refusedUrl(), answering);
        assertEquals(1, posts.size());
        assertTrue(clicks.packageQueue.isEmpty());
        // The URL that answered now heads baseUrls(); the @Before reset keeps this from reaching
        // other tests.
        assertEquals(answering, NetworkUtil.baseUrls().get(0));
    }

    @Test
    public void kind4EvaluatesTheScript() {
        ConsentWebView view = new ConsentWebView(context);
        // For kind 4 the payload is the script and the operand is the web view.
        run("go()", 4, view);
        assertEquals("go()", shadowOf(view).getLastEvaluatedJavascript());
    }

    @Test
    public void kind4FallsBackToAJavascriptUrlWhenEvaluateThrows() {
        ConsentWebView view = new ConsentWebView(context) {
            @Override public void evaluateJavascript(String script, ValueCallback<String> callback) {
                // Throwing here forces kind 4 to load the script as a "javascript:" URL instead.
                throw new IllegalStateException();
            }
        };
        run("go()", 4, view);
        assertEquals("javascript:go()", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void kind5ReportsTheFormError() {
        // Kind 5 turns the ConsentException's code and message into a FormError for the failure
        // listener.
        run(new ConsentException(2, "offline"), 5, (ConsentInformation.OnConsentInfoUpdateFailureListener) got::add);
        FormError error = (FormError) got.get(0);
        assertEquals(2, error.errorCode);
        assertEquals("offline", error.message);
    }

    @Test
    public void kind6FollowsTheAuthState() {
        GamesSignInManager manager = new GamesSignInManager();
        f_2 apiClient = new f_2();
        manager.apiClient.set(apiClient);
        // The request completes with the client it is given, so the call's result shows which
        // client it was run with.
        PendingApiCall call = new PendingApiCall(new ApiRequest(c -> {
            TaskCompletionSource<Object> source = new TaskCompletionSource<>();
            source.setResult(c);
            return source.getTask();
        }));
        // While the manager is not authenticated, the call is queued in pendingRequests and its
        // completion stays open.
        run(call, 6, manager);
        assertSame(call, manager.pendingRequests.peek());
        assertFalse(call.completion.getTask().isComplete());
        manager.authState.set(AuthState.AUTHENTICATED);
        // Once authenticated, the same call runs with the manager's apiClient, and that client
        // becomes the call's result.
        run(call, 6, manager);
        assertSame(apiClient, call.completion.getTask().getResult());
        // A call with no request is enough here, since after AUTHENTICATION_FAILED the call fails
        // with status code 4 without running a request.
        PendingApiCall refused = new PendingApiCall(null);
        manager.authState.set(AuthState.AUTHENTICATION_FAILED);
        run(refused, 6, manager);
        assertEquals(4, ((ApiException) refused.completion.getTask().getException()).status.statusCode);
    }

    @Test
    public void kind8AsksTheReferrerServiceThenThrows() throws Exception {
        String descriptor = "referrer.service";
        Binder service = new Binder() {
            // Checks the interface descriptor, reads an int and then a Bundle, and records the
            // transaction code with the bundle's package_name. The reply has no exception and an
            // int 0, which the measurement side logs as a null response.
            @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(descriptor);
                data.readInt();
                got.add(code + " " + Bundle.CREATOR.createFromParcel(data).getString("package_name"));
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
        };
        // Inside this method the local class name hides the imported java.lang.reflect.Proxy.
        class Proxy extends k0_2 implements i0_2 {
            Proxy() {
                super(service, descriptor);
            }
        }
        b_2 request = new b_2("com.example.game", new ReferrerFetcher(hub));
        // The three-argument constructor is given the request twice and the proxy, with no kind.
        // The task runs on the measurement worker, and the exception it throws is read from the
        // Future.
        Throwable thrown = onWorker(new TaskRunnable(request, new Proxy(), request));
        assertEquals("Unexpected call on client side", thrown.getMessage());
        assertEquals(List.of("1 com.example.game"), got);
        assertTrue(logged("Measurement", "Install Referrer Service returned a null response"));
    }

    @Test
    public void kind9SetsThenClearsAConditionalProperty() {
        MeasurementCore core = new MeasurementCore(hub.scheduler);
        core.apps.put("app", new AppMetadata());
        // A non-null value "v" is stored under the key "app/level".
        run(new ServiceWrapper(core), 9, property(new UserAttribute(1, "v", "level", "app")));
        assertEquals("v", core.properties.get("app/level").attribute.getValue());
        // The same name with a null value removes the property, which leaves the map empty.
        run(new ServiceWrapper(core), 9, property(new UserAttribute(1, null, "level", "app")));
        assertTrue(core.properties.isEmpty());
    }

    private static ConditionalProperty property(UserAttribute attribute) {
        // Only the app id, origin and attribute matter to these tests; the other fields are zero,
        // false or null.
        return new ConditionalProperty("app", "app", attribute, 0, false, null, null, 0, null, 0, null);
    }

    @Test
    public void kind10ProcessesTheBatch() {
        MeasurementFrontend frontend = new MeasurementFrontend(hub);
        // No kind is passed: this path is reached through the no-argument constructor, with target
        // and argument assigned afterwards.
        TaskRunnable task = new TaskRunnable();
        task.target = List.of("e1");
        task.argument = frontend;
        task.run();
        assertEquals(task.target, frontend.processed);
    }

    @Test
    public void kind11SendsTheConditionalProperty() throws Exception {
        connect();
        Bundle properties = new Bundle();
        properties.putString("app_id", "app");
        properties.putString("name", "level");
        properties.putString("origin", "app");
        properties.putLong("value", 3);
        properties.putString("triggered_event_name", "level_up");
        // The Bundle keys become the property's fields; triggered_event_name becomes
        // triggeredEvent.name. Because the client is connected, the property is delivered at once.
        assertNull(onWorker(new TaskRunnable(new MeasurementFrontend(hub), 11, properties)));
        ConditionalProperty sent = (ConditionalProperty) client.delivered.get(0);
        assertEquals("app", sent.appId);
        assertEquals("level_up", sent.triggeredEvent.name);
    }

    @Test
    public void kind12SetsMeasurementEnabled() {
        // false is autoboxed and passed as the operand.
        run(new MeasurementFrontend(hub), 12, false);
        assertFalse(hub.isEnabled());
    }

    @Test
    public void kind13StoresOnlyConsentOfEqualOrHigherPrecedence() throws Exception {
        connect();
        // The stored consent comes from source 2. A proposal from source 2 replaces it and is
        // delivered; one from source 3 is refused and logged. By this test, a larger number means
        // lower precedence.
        hub.prefs.preferences().edit().putString("dma_consent_settings", "2;old").commit();
        MeasurementFrontend frontend = new MeasurementFrontend(hub);
        assertNull(onWorker(new TaskRunnable(frontend, 13, new DmaConsent(2, "granted"))));
        assertNull(onWorker(new TaskRunnable(frontend, 13, new DmaConsent(3, "denied"))));
        assertEquals("2;granted", hub.prefs.preferences().getString("dma_consent_settings", null));
        assertEquals(List.of("2;granted"), client.delivered);
        assertTrue(logged("Measurement", "Lower precedence consent source ignored, proposed source: 3"));
    }

    @Test
    public void kind14SendsTheCurrentScreen() {
        connect();
        run(client, 14, new ScreenInfo(7, "Shop", "ShopActivity"));
        // A null operand still reaches the service, as id 0 with null name and class.
        run(client, 14, null);
        String pkg = context.getPackageName();
        assertEquals(List.of("7 Shop ShopActivity " + pkg, "0 null null " + pkg), got);
        // A successful send records a usage time.
        assertTrue(client.lastUsedMillis > 0);
    }

    @Test
    public void kind14OnlyLogsWithoutAService() {
        // Without connect() the client has no service, so the screen is only logged and
        // lastUsedMillis stays 0.
        run(client, 14, new ScreenInfo(7, "Shop", "ShopActivity"));
        assertTrue(logged("Measurement", "Failed to send current screen to service"));
        assertEquals(0, client.lastUsedMillis);
    }

    @Test
    public void kind15StoresTheServiceAndFlushesTheQueue() throws Exception {
        ConditionalProperty queued = property(new UserAttribute(1, "v", "level", "app"));
        // Sent while no service is set, so the property waits in the client's queue.
        client.sendConditionalProperty(queued);
        MeasurementServiceConnection connection = new MeasurementServiceConnection(client);
        MeasurementService service = (id, name, screenClass, packageName) -> { };
        // Kind 15 clears connecting, stores the service and delivers the queued property.
        assertNull(onWorker(new TaskRunnable(connection, 15, service)));
        assertFalse(connection.connecting);
        assertSame(service, client.service);
        assertEquals(List.of(queued), client.delivered);
    }

    @Test
    public void kind15KeepsTheServiceOfAConnectedClient() throws Exception {
        connect();
        MeasurementService bound = client.service;
        MeasurementServiceConnection connection = new MeasurementServiceConnection(client);
        // A client that already has a service keeps it; the new one is ignored, but connecting is
        // still cleared.
        assertNull(onWorker(new TaskRunnable(connection, 15, (MeasurementService) (id, name, screenClass, packageName) -> { })));
        assertFalse(connection.connecting);
        assertSame(bound, client.service);
    }

    @Test
    public void kind16RunsTheTaskAfterThoseWaiting() throws Exception {
        MeasurementCore core = new MeasurementCore(hub.scheduler);
        // A mutable list, because kind 16 drains it: waiting tasks run first, then the given one.
        core.pendingTasks = new ArrayList<>(List.of(() -> got.add("first")));
        assertNull(onWorker(new TaskRunnable((Runnable) () -> got.add("second"), 16, core)));
        assertEquals(List.of("first", "second"), got);
        assertTrue(core.pendingTasks.isEmpty());
    }

    @Test
    public void kind17FollowsThePopupState() {
        DropdownMenuDelegate delegate = new DropdownMenuDelegate();
        delegate.popupShowing = true;
        delegate.setIconChecked(true);
        run(new DropdownPopupCallback(delegate), 17, new AutoCompleteTextView(context));
        assertFalse(delegate.popupShowing);
        assertFalse(delegate.iconChecked);
    }

    @Test
    public void kind18RemovesTheTextWatcher() {
        DropdownMenuDelegate delegate = new DropdownMenuDelegate();
        delegate.textWatcher = new PhoneNumberFormattingTextWatcher();
        EditText text = new EditText(context);
        text.addTextChangedListener(delegate.textWatcher);
        run(new EditTextDetachListener(delegate), 18, text);
        assertTrue(shadowOf(text).getWatchers().isEmpty());
    }

    @Test
    public void kind19ResumesWithUnit() {
        // Kind 19 resumes the handle with Unit.INSTANCE.
        run(new ResumeHandle(got::add), 19, new Dispatcher());
        assertEquals(List.of(Unit.INSTANCE), got);
    }

    @Test
    public void kind20DrainsTheQueueInOrderPastFailingTasks() {
        SerialExecutor executor = new SerialExecutor();
        // The single-argument constructor takes the executor; no kind is passed.
        TaskRunnable worker = new TaskRunnable(executor);
        executor.queue.add(() -> got.add("a"));
        executor.queue.add(() -> {
            throw new IllegalStateException("task failed");
        });
        // While this task runs, worker.toString() reports it by its own toString, which gives
        // "running=c".
        executor.queue.add(new Runnable() {
            @Override public void run() {
                got.add(worker.toString());
            }

            @Override public String toString() {
                return "c";
            }
        });
        // One run drains all three tasks in order. The exception from the second is contained, so
        // the third still runs.
        worker.run();
        assertEquals(List.of("a", "SequentialExecutorWorker{running=c}"), got);
        // After draining, workerState is 1 and the worker reports IDLE, with one run counted.
        assertEquals(1, executor.workerState);
        assertEquals(1, executor.workerRunCount);
        assertEquals("SequentialExecutorWorker{state=IDLE}", worker.toString());
    }

    @Test
    public void kind20LeavesARunningWorkerAloneAndKeepsInterruptsFromLeaking() {
        SerialExecutor executor = new SerialExecutor();
        executor.queue.add(() -> Thread.currentThread().interrupt());
        executor.queue.add(() -> got.add(Thread.currentThread().isInterrupted()));
        // With workerState 4 the worker reports RUNNING and leaves the queue as it is.
        executor.workerState = 4;
        TaskRunnable worker = new TaskRunnable(executor);
        worker.run();
        assertEquals(2, executor.queue.size());
        assertEquals("SequentialExecutorWorker{state=RUNNING}", worker.toString());
        executor.workerState = 1;
        // The first task interrupts the thread, but the second sees no interrupt, so the flag is
        // cleared between tasks.
        worker.run();
        assertEquals(List.of(false), got);
        // The interrupt is set again when run() returns; Thread.interrupted() also clears it, so
        // later tests start uninterrupted.
        assertTrue(Thread.interrupted());
    }

    @Test
    public void kind21And22ReachThePlayerThread() {
        VideoPlayerProxy player = new VideoPlayerProxy();
        // Texture name 0 is enough for a surface that is only passed along.
        SurfaceTexture surface = new SurfaceTexture(0);
        com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2 source = new com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2();
        run(player, 21, surface);
        run(player, 22, source);
        // Kinds 21 and 22 post to the player's handler; idling its looper runs those posts before
        // the assertions.
        shadowOf(VideoPlayerProxy.getHandler(player).getLooper()).idle();
        assertSame(surface, player.surface);
        assertSame(source, player.source);
    }

    @Test
    public void kind23DeliversTheTypeface() {
        FontLoader loader = new FontLoader();
        loader.callback = got::add;
        // For kind 23 the typeface is the payload and the loader holding the callback is the
        // operand.
        run(Typeface.DEFAULT, 23, loader);
        assertEquals(List.of(Typeface.DEFAULT), got);
    }

    @Test
    public void kind24SchedulesTheWorkItem() {
        WorkScheduler scheduler = new WorkScheduler();
        WorkItem item = new WorkItem("w1");
        run(new DelayedScheduler(scheduler), 24, item);
        assertEquals(List.of(item), scheduler.scheduled);
        // Scheduling logs "Scheduling work w1" under DelayedScheduler.TAG.
        assertTrue(logged(DelayedScheduler.TAG, "Scheduling work w1"));
    }

    /**
     * Prefixes each result with "collected " or "failed " so both paths can be told apart in
     * `got`.
     */
    private final SignalsListener signalsListener = new SignalsListener() {
        @Override public void onSignalsCollected(String signals) {
            got.add("collected " + signals);
        }

        @Override public void onSignalsCollectionFailed(String errorMessage) {
            got.add("failed " + errorMessage);
        }
    };

    @Test
    public void kind26ReportsTheSignalsAsJson() {
        SignalResult result = new SignalResult();
        result.signals.put("gps", "on");
        run(result, 26, signalsListener);
        // The signal map is passed on as JSON text.
        assertEquals(List.of("collected {\"gps\":\"on\"}"), got);
    }

    @Test
    public void kind26ReportsEmptySignalsAsEmptyOrAsTheError() {
        SignalResult result = new SignalResult();
        // An empty map with no error yields "collected " plus an empty string, not "{}"; once
        // errorMessage is set, the failure path is taken.
        run(result, 26, signalsListener);
        result.errorMessage = "timeout";
        run(result, 26, signalsListener);
        assertEquals(List.of("collected ", "failed timeout"), got);
    }

    @Test
    public void kind27DeliversTheResult() {
        ResultHolder holder = new ResultHolder();
        holder.listener = got::add;
        run(holder, 27, "value");
        assertEquals(List.of("value"), got);
    }

    @Test
    public void kind28ReportsTheLoadFailure() {
        // Kind 28 passes the AdError as the operand; the assertion expects one callback carrying
        // the adapter and that same error.
        IronSourceAdapter adapter = new IronSourceAdapter();
        AdError error = new AdError(3, "no fill", "ironsource");
        adapter.b = (failed, e) -> got.add(List.of(failed, e));
        run(adapter, 28, error);
        assertEquals(List.of(List.of(adapter, error)), got);
    }

    @Test
    public void otherKindsPassTheStateToEachWatcher() {
        StateTracker tracker = new StateTracker();
        tracker.currentState = "charging";
        ConstraintWatcher watcher = new ConstraintWatcher();
        watcher.callback = got::add;
        ConstraintWatcher silent = new ConstraintWatcher();
        // Any kind without its own case, 99 here, gives the tracker's current state to each
        // watcher in the list.
        run(tracker, 99, new ArrayList<>(List.of(watcher, silent)));
        // A watcher without a callback still gets the value; only the one with a callback adds
        // "charging" to `got`.
        assertEquals("charging", silent.currentValue);
        assertEquals(List.of("charging"), got);
    }
}
