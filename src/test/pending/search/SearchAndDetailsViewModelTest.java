package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.viewmodel.ViewModelLauncher;
import com.auto.market.api.CommonRepository;
import com.auto.market.api.NetworkModule;
import com.auto.market.api.Result;
import com.auto.market.bean.AppDetailsInfo;
import com.auto.market.bean.AppInfo;
import com.auto.market.module.appdetail.viewmodel.AppDetailViewModel;
import com.auto.market.module.search.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import search.coroutine.DeleteSearchHistoriesContinuation;
import search.coroutine.ReadSearchHistoriesContinuation;
import search.coroutine.SearchAppContinuation;
import search.coroutine.SearchFailureHandler;
import server.MarketServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Search and details view models through CommonRepository against stubs/server (overseas channel).
 * Waits for integration: it needs the Application and the api to compile.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndDetailsViewModelTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("market.server", "http://127.0.0.1:" + new MarketServer().start(0));
    }

    private static CommonRepository repository() {
        Application app = ApplicationProvider.getApplicationContext();
        OkHttpClient client = NetworkModule.INSTANCE.provideOkHttpClient(app);
        Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(client, NetworkModule.INSTANCE.provideBaseUrl());
        return new CommonRepository(NetworkModule.INSTANCE.provideOverseaServer(retrofit),
                NetworkModule.INSTANCE.provideLocalServer(retrofit));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void search(SearchViewModel vm, String word) throws InterruptedException {
        vm.getMutableApps().setValue(null);
        ViewModelLauncher.launch(vm, new SearchAppContinuation(vm, word, null), new SearchFailureHandler(vm));
        idleUntil(() -> vm.getApps().getValue() != null);
    }

    @Test
    public void searchReturnsOnlyMatchingAppsAndKeepsTheLastNineKeywords() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SearchViewModel vm = new SearchViewModel(repository(), app);
        search(vm, "map");
        List<AppInfo> apps = (List<AppInfo>) ((Result.Success) vm.getApps().getValue()).getData();
        assertFalse(apps.isEmpty());
        for (AppInfo info : apps) {
            assertTrue(info.getAppName(), info.getAppName().toLowerCase().contains("map"));
        }
        search(vm, "zzz-no-such-app");
        assertTrue(((List<?>) ((Result.Success) vm.getApps().getValue()).getData()).isEmpty());

        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            search(vm, "w" + i);
            expected.add(0, "w" + i);
        }
        search(vm, "w5"); // a repeat moves to the front
        expected.remove("w5");
        expected.add(0, "w5");
        idleUntil(() -> vm.getKeywords().getValue() != null && vm.getKeywords().getValue().size() == 9);
        assertEquals(expected.subList(0, 9), new ArrayList<>(vm.getKeywords().getValue()));

        SearchViewModel restarted = new SearchViewModel(repository(), app);
        ViewModelLauncher.launch(restarted, new ReadSearchHistoriesContinuation(restarted, null));
        idleUntil(() -> restarted.getKeywords().getValue() != null);
        assertEquals(expected.subList(0, 9), new ArrayList<>(restarted.getKeywords().getValue()));

        ViewModelLauncher.launch(restarted, new DeleteSearchHistoriesContinuation(restarted, null));
        idleUntil(() -> restarted.getKeywords().getValue().isEmpty());
    }

    @Test
    public void detailsLoadACatalogAppAndFailForAnUnknownId() throws Exception {
        AppDetailViewModel vm = new AppDetailViewModel(repository(), ApplicationProvider.getApplicationContext());
        AppInfo known = new AppInfo();
        known.setAppId("1002");
        vm.getAppDetailsInfo(known);
        idleUntil(() -> vm.getAppDetailsLiveData().getValue() != null);
        AppDetailsInfo details = (AppDetailsInfo) ((Result.Success) vm.getAppDetailsLiveData().getValue()).getData();
        assertEquals("com.example.maplite", details.getPackageName());

        AppInfo unknown = new AppInfo();
        unknown.setAppId("9999");
        vm.getAppDetailsInfo(unknown);
        idleUntil(() -> vm.getAppDetailsLiveData().getValue() instanceof Result.Failure);
    }
}
