package com.dalterix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.manager.ConfigManager;
import com.dalterix.app.manager.RetrofitManager;
import com.dalterix.server.StubServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/**
 * Starts the server replacement once, clears the app's singletons and utilcode's preference cache
 * between tests, destroys the screens a test launched, and drives the main looper while the app
 * waits on its server or worker threads; holds the ways into the app and the view helpers the
 * tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Tile positions in the 功能 tab's configured grid (0 is the header). */
    protected static final int HEAD = 1, SHOW = 2, EMOTION = 3, QA = 4, WELFARE = 5, LATER = 6;

    /** A compressed reply cut short: its two bytes are less than a gzip header. */
    protected static final HttpHandler BROKEN_REPLY = exchange -> send(exchange, "gzip", "{}");
    /** A reply in the server's shape that carries no data. */
    protected static final HttpHandler NO_DATA_REPLY = reply("{\"code\":1,\"msg\":\"\",\"data\":null}");

    private static StubServer server;
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startServerAndResetApp() throws Exception {
        startServer();
        resetApp();
    }

    /** Forgets the loaded config and the preference cache, as a new process would. */
    protected static void resetApp() throws Exception {
        Field instance = ConfigManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // SPUtils keeps its instances, with the preferences of an earlier test's app, in a map.
        Field spMap = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        spMap.setAccessible(true);
        ((Map<?, ?>) spMap.get(null)).clear();
    }

    /**
     * Destroys the screens, so the shared presenters drop their callbacks, and lets the requests
     * they started end here: a late reply would reach the next test's observers.
     */
    @After
    public void destroyLaunched() {
        List<ActivityController<?>> controllers = new ArrayList<>(launched);
        launched.clear();
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        OkHttpClient client = (OkHttpClient) RetrofitManager.getInstance().getRetrofit().callFactory();
        waitFor("requests in flight", () -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the server unless it runs. */
    protected static void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(StubServer.DEFAULT_PORT);
        }
    }

    /** Stops the server; startServer, or the next test, starts it again. */
    protected static void stopServer() {
        server.stop();
        server = null;
    }

    /** Runs the body while the server is down. */
    protected static void withServerDown(Runnable body) throws IOException {
        stopServer();
        try {
            body.run();
        } finally {
            startServer();
        }
    }

    /** Runs the body while the server gives this reply to each of the app's API requests. */
    protected static void withReply(HttpHandler reply, Runnable body) throws ReflectiveOperationException {
        Field field = StubServer.class.getDeclaredField("server");
        field.setAccessible(true);
        HttpServer http = (HttpServer) field.get(server);
        // The longer path wins over the server's own "/".
        http.createContext("/api/", reply);
        try {
            body.run();
        } finally {
            http.removeContext("/api/");
        }
    }

    /** A reply with this JSON body. */
    protected static HttpHandler reply(String json) {
        return exchange -> send(exchange, null, json);
    }

    private static void send(HttpExchange exchange, String encoding, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getRequestBody().readAllBytes();
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (encoding != null) {
            exchange.getResponseHeaders().set("Content-Encoding", encoding);
        }
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * Keeps the one-threaded server busy on a request whose body never comes, until the returned
     * socket is closed, so the app's own request is still unanswered.
     */
    protected static Socket holdServer() throws IOException {
        Socket socket = new Socket("127.0.0.1", StubServer.DEFAULT_PORT);
        socket.getOutputStream().write(("POST /api/headimg/category HTTP/1.1\r\nHost: 127.0.0.1\r\n"
                + "Content-Length: 1\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        waitFor("server busy", () -> Thread.getAllStackTraces().values().stream().anyMatch(stack ->
                Arrays.stream(stack).anyMatch(frame -> frame.getClassName().equals(StubServer.class.getName())
                        && frame.getMethodName().equals("params"))));
        return socket;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock, and so animations and delays, run for the given time. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and returns its intent. */
    protected static Intent waitForStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            Intent intent = nextStarted();
            // Permission requests name no component; they are skipped like other screens.
            while (intent != null && (intent.getComponent() == null
                    || !intent.getComponent().getClassName().equals(type.getName()))) {
                intent = nextStarted();
            }
            found[0] = intent;
            return intent != null;
        });
        return found[0];
    }

    /** Starts the activity that an intent of the app names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            launched.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** utilcode's ToastUtils shows its text in the toast's own view. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> {
            Toast toast = ShadowToast.getLatestToast();
            View view = toast == null || toast.getView() == null
                    ? null : toast.getView().findViewById(android.R.id.message);
            return view != null && text.equals(((TextView) view).getText().toString());
        });
    }

    /** Loads the config as WelcomeActivity does before it opens the main screen. */
    protected static void loadConfig() {
        AtomicBoolean loaded = new AtomicBoolean();
        ConfigManager.getInstance().requestMenuConfigData(new ConfigManager.OnConfigRequestListener() {
            @Override
            public void onConfigRequestSuccess() {
                loaded.set(true);
            }

            @Override
            public void onConfigRequestFailed() {
            }
        });
        waitFor("config", loaded::get);
    }

    /** Loads the config, then opens the main screen. */
    protected static MainActivity launchMain() {
        loadConfig();
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Opens the main screen and taps 我的. */
    protected static MainActivity openMineTab() {
        MainActivity main = launchMain();
        main.findViewById(R.id.menu5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens the main screen's 功能 tab and returns its tool grid. */
    protected static RecyclerView openToolsTab() {
        MainActivity main = launchMain();
        main.findViewById(R.id.menu4).performClick();
        waitFor("tools grid", () -> main.findViewById(R.id.rv_function) != null);
        return main.findViewById(R.id.rv_function);
    }

    /** Taps the tile at position on the 功能 tab and returns the intent the app starts. */
    protected static Intent openTool(int position, Class<? extends Activity> screen) {
        clickRow(openToolsTab(), position);
        return waitForStarted(screen);
    }

    /** The row view at position once the list has laid it out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String title(Activity screen) {
        return text(screen, R.id.navigation_bar_title);
    }

    /** Waits until the screen shows its error view. */
    protected static void waitForErrorView(Activity screen) {
        waitFor("error view", () -> screen.findViewById(R.id.load_error_status).getVisibility() == View.VISIBLE);
    }

    /** Names of the pictures in the device's pictures. */
    protected static List<String> savedPictures() {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
