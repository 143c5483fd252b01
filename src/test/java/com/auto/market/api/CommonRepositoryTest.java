/*
 * Drives the repository that the app's Hilt graph gives SearchViewModel against the server named
 * by market.server, on both the overseas and the domestic channel. listSearchAndError sets the
 * CHANNEL meta-data before building the activity. It then checks the app list against
 * stubs/server/data.json, a search for map, and a 404 for an unknown app id. Other tests check
 * that an empty keyword shows the tip without searching, and that a server dropping every
 * connection yields a failure result. Suspend functions are called from Java through runBlocking,
 * with a lambda that passes the continuation on.
 */
package com.auto.market.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.auto.market.bean.AppInfo;
import com.auto.market.module.search.SearchActivity;
import com.auto.market.module.search.viewmodel.SearchViewModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quamedex.market.R;

import java.io.FileReader;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import search.coroutine.SearchAppContinuationKt;
import testing.RealAppTest;

/** The repository of the app's own Hilt graph against the server replacement, on both channels. */
@RunWith(RobolectricTestRunner.class)
public class CommonRepositoryTest extends RealAppTest {


    @Test
    public void overseasListSearchAndError() throws Exception {
        listSearchAndError("overseas");
    }

    @Test
    public void domesticListSearchAndError() throws Exception {
        listSearchAndError("domestic");
        // After the domestic run, the base URL is expected to point at the cn. host.
        assertTrue(NetworkModule.INSTANCE.provideBaseUrl().startsWith("https://cn."));
    }

    /** An empty keyword starts no search: the screen shows its tip instead. */
    @Test
    public void emptyKeywordShowsTheTip() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.search_edit_text);
        // An empty keyword followed by the IME search action, which onEditorAction is expected to
        // consume.
        edit.setText("");
        assertTrue(activity.onEditorAction(edit, EditorInfo.IME_ACTION_SEARCH, null));
        assertEquals(activity.getString(R.string.search_terms_empty_tips), 
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString());
        // The apps live data was never set, which shows that no search ran.
        assertNull(new ViewModelProvider(activity).get(SearchViewModel.class).getApps().getValue());
    }

    /** A connection dropped before any answer comes back as a failure carrying its error. */
    @Test
    public void aDroppedConnectionGivesAFailureWithItsError() throws Exception {
        String origin = System.getProperty("market.server");
        // Port 0 picks a free port. Closing the socket at the end of the try ends the accept loop
        // through its IOException.
        try (ServerSocket dropping = new ServerSocket(0)) {
            // The accept loop closes each connection at once, so every request fails before any
            // response arrives.
            new Thread(() -> {
                try {
                    while (true) dropping.accept().close();
                } catch (IOException closed) {
                }
            }).start();
            // The property is set before the activity is built, so the repository made for it
            // targets the dropping socket. The finally block puts the earlier value back.
            System.setProperty("market.server", "http://127.0.0.1:" + dropping.getLocalPort());
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
            CommonRepository repository = new ViewModelProvider(activity).get(SearchViewModel.class).getRepository();
            QuamedexPlayResult<List<AppInfo>> list = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> repository.getAppNewVersion(false, cont));
            assertFalse(list.isSuccess());
            // The failure is expected to carry code -1 and a message that names the IOException.
            assertEquals("-1", list.getCode());
            assertTrue(list.getMsg(), list.getMsg().contains("IOException"));
        } finally {
            System.setProperty("market.server", origin);
        }
    }

    private void listSearchAndError(String channel) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's stored info is changed in place before the activity below is
        // built, so the app reads this CHANNEL value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", channel);
        // Only the domestic channel passes market as true to each repository call below.
        boolean market = "domestic".equals(channel);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchViewModel viewModel = new ViewModelProvider(activity).get(SearchViewModel.class);
        CommonRepository repository = viewModel.getRepository();

        QuamedexPlayResult<List<AppInfo>> list = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> repository.getAppNewVersion(market, cont));
        assertTrue(list.isSuccess());
        List<String> expected = new ArrayList<>();
        // The expected list is the packageName of each entry in the data file's apps array, in
        // file order. The relative path resolves from the working directory.
        for (JsonElement app1 : JsonParser.parseReader(new FileReader("stubs/server/data.json"))
                .getAsJsonObject().getAsJsonArray("apps")) {
            expected.add(app1.getAsJsonObject().get("packageName").getAsString());
        }
        assertEquals(expected, packages(list.getData()));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> SearchAppContinuationKt.searchApp(viewModel, "map", cont));
        Result<List<AppInfo>> found = viewModel.getApps().getValue();
        assertTrue(String.valueOf(found), found instanceof Result.Success);
        // The keyword map is expected to match exactly these two packages, in this order.
        assertEquals(List.of("com.example.roadmaps", "com.example.maplite"),
                packages(((Result.Success<List<AppInfo>>) found).getData()));

        QuamedexPlayResult<?> missing = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> repository.getAppDetails(null, "9999", market, cont));
        assertFalse(missing.isSuccess());
        assertEquals("404", missing.getCode());
        assertTrue(missing.getMsg(), missing.getMsg().contains("9999"));
    }

    /**
     * Keeps the order of apps, so the comparisons above check order as well as content.
     */
    private static List<String> packages(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo app : apps) {
            names.add(app.getPackageName());
        }
        return names;
    }
}
