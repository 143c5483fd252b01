/*
 * Checks the app's Application under Robolectric: what its onCreate sets up, how its activity
 * callbacks move the static stack, current activity and counter, and how a toast asked for with no
 * activity started waits until one is. It also checks that the Hilt graph builds each view model
 * with its dependency. The assertions read static fields of QuameDexPlayApplication and of the
 * libraries it configures, so each test relies on those holding only the current Application's
 * values.
 */
package com.auto.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ads.AdManager;
import app.download.DownloadTaskSaver;
import com.auto.market.api.CommonRepository;
import com.auto.market.api.QuamedexPlayApi;
import com.auto.market.module.search.SearchActivity;
import com.auto.market.widget.ToastManager;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.quamedex.market.R;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import javax.inject.Provider;

import network.DefaultingRequestQueue;

import toast.ToastHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The manifest's Application starts under Robolectric and sets up what its onCreate names. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void onCreateSetsUpStoresDownloadsAdsAndRequestQueue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof QuameDexPlayApplication);
        assertSame(app, QuameDexPlayApplication.getInstance());
        // MMKV's root is expected to be a folder named mmkv inside the app's files folder.
        assertEquals(app.getFilesDir().getAbsolutePath() + "/mmkv", MMKV.getRootDir());
        assertNotNull(MMKV.defaultMMKV());
        assertSame(app, FileDownloadHelper.getAppContext());
        // The downloader is expected to be configured with two network threads and the app's
        // DownloadTaskSaver as its task database.
        assertEquals(2, CustomComponentHolder.getImpl().getMaxNetworkThreadCount());
        assertTrue(CustomComponentHolder.getImpl().getDatabaseInstance() instanceof DownloadTaskSaver);
        assertSame(app, AdManager.application);
        // The default request queue's next stage is expected to be an HttpNetwork.
        assertTrue(DefaultingRequestQueue.SingletonHolder.instance.next instanceof network.HttpNetwork);
        assertTrue(QuameDexPlayApplication.screenWidth > 0 && QuameDexPlayApplication.screenHeight > 0);
    }

    @Test
    public void activityLifecycleMovesStackCurrentAndCounter() {
        // create() alone has run onCreate. The activity is already on the stack but has not
        // started, so the counter is still 0.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        assertTrue(QuameDexPlayApplication.activityStack.contains(activity));
        assertEquals(0, QuameDexPlayApplication.activityCounter);
        // After start and resume, the counter reads 1 and this activity is the current one.
        controller.start().resume();
        assertSame(activity, QuameDexPlayApplication.currentActivity);
        assertEquals(1, QuameDexPlayApplication.activityCounter);
        // After pause, stop and destroy, the counter, the stack and the current activity are all
        // back to their empty values.
        controller.pause().stop().destroy();
        assertEquals(0, QuameDexPlayApplication.activityCounter);
        assertTrue(QuameDexPlayApplication.activityStack.isEmpty());
        assertNull(QuameDexPlayApplication.currentActivity);
    }

    @Test
    public void aToastAskedForWithNoActivityInFrontShowsOnceOneIs() {
        // A one-element array lets the anonymous class count, and each run of the toaster adds
        // one.
        int[] retries = {0};
        // Replaces the shared toaster with a ToastManager that counts its runs and otherwise
        // defers to the stock behaviour.
        ToastHelper.toaster = new ToastManager() {
            @Override
            public void run() {
                retries[0]++;
                super.run();
            }
        };
        // No activity has been started in this test, so there is none in front for the toast to
        // show on.
        assertEquals(0, QuameDexPlayApplication.activityCounter);
        ToastHelper.showToast(0, "Saved", 0, false);
        // During 30 s of looper time with no activity, no toast may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(ShadowToast.getLatestToast());
        // The count is taken before any activity starts, so the run that finally shows the toast
        // is left out. At one run per 3 s, 30 s gives 10.
        int backgroundRetries = retries[0];

        // setup takes a plain activity all the way to resumed, giving the waiting toast an
        // activity in front.
        Robolectric.buildActivity(Activity.class).setup();
        // 3 s is one retry period, which is enough for the waiting toast to run once more and
        // show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull("the toast was lost", ShadowToast.getLatestToast());
        // The toast carries a custom view, and its text is read from that view's tv_message.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message);
        assertEquals("Saved", message.getText().toString());
        // one retry every 3 s while in the background, not a growing number
        assertEquals(10, backgroundRetries);
    }

    /** Each view model of AppComponent's map, made through a Hilt activity, gets what the map names. */
    @Test
    public void hiltGraphCreatesEachViewModelWithItsDependencies() throws Exception {
        // A SearchActivity is built so that the view models come through a Hilt-enabled activity.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AppComponent component = (AppComponent) ((QuameDexPlayApplication) activity.getApplication()).generatedComponent();
        // Class.forName on each key below shows that the map from a() is keyed by view model class
        // names.
        Map<String, Provider<ViewModel>> map = new AppComponent.ViewModelCImpl(component,
                new AppComponent.ActivityRetainedCImpl(component), null).a();
        // The graph is expected to hold exactly nine view models.
        assertEquals(9, map.size());
        ViewModelProvider provider = new ViewModelProvider(activity);
        for (String name : map.keySet()) {
            // Each model is fetched by its class through the activity's ViewModelProvider, in the
            // same way a screen would get it.
            ViewModel model = provider.get(Class.forName(name).asSubclass(ViewModel.class));
            // Each model is cast to AndroidViewModel, so every class in the map must extend it.
            // The key is the assertion message, so a failure names the class.
            assertSame(name, activity.getApplication(), ((androidx.lifecycle.AndroidViewModel) model).getApplication());
            // Names ending in AreaViewModel or SettingViewModel are expected to hold a
            // QuamedexPlayApi, and the rest a CommonRepository.
            boolean api = name.endsWith("AreaViewModel") || name.endsWith("SettingViewModel");
            Object dependency = field(model, api ? QuamedexPlayApi.class : CommonRepository.class);
            assertNotNull(name, dependency);
            if (api) {
                // The API held must be the same instance that the component's oversea server
                // provider gives.
                assertSame(name, component.provideOverseaServerProvider.get(), dependency);
            }
        }
    }

    /**
     * Searches the class and then each superclass for the first declared field whose type is
     * exactly type, so a field of a subtype does not match. Returns null if none matches, and the
     * caller turns that into a failed assertion.
     */
    private static Object field(Object owner, Class<?> type) throws IllegalAccessException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == type) {
                    f.setAccessible(true);
                    return f.get(owner);
                }
            }
        }
        return null;
    }
}
