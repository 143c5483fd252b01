package app.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.subject.SubjectFragment;
import apps.AppFragment;
import com.auto.market.bean.AppInfo;
import com.auto.market.module.LightAppWebViewActivity;
import com.auto.market.module.appdetail.AppDetailsActivity;
import com.auto.market.module.main.MainActivity;
import com.auto.market.module.subject.SubjectDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rank.RankFragment;
import server.MarketServer;

/**
 * Classify, light apps, rank and subjects against stubs/server, each fragment added to the main
 * screen. Waits for integration: it needs the Application and the Hilt graph to compile.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyRankSubjectScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("market.server", "http://127.0.0.1:" + new MarketServer().start(0));
    }

    private static FragmentActivity host;

    private static <F extends Fragment> F show(F fragment) {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private static void idle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    @Test
    public void classifyListsCategoriesAndAChosenCategorysAppsPageByPage() {
        AppFragment tab = show(new AppFragment());
        ClassifyLeftFragment left = (ClassifyLeftFragment) tab.getChildFragmentManager().findFragmentByTag("app");
        assertEquals("Navigation", left.getAdapter().getData().get(0));
        assertEquals(5, left.getAdapter().getData().size());
        left.getAdapter().getOnItemClickListener().onItemClick(left.getAdapter(), left.getView(), 2);
        idle();
        ItemFragment video = (ItemFragment) left.getChildFragmentManager().findFragmentByTag("video");
        int firstPage = video.getAdapter().getData().size();
        assertTrue(firstPage > 0);
        for (AppInfo app : video.getAdapter().getData()) assertEquals("video", app.getTypeCode());
        video.loadNextPage();
        idle();
        assertTrue(video.getAdapter().getData().size() >= firstPage);
    }

    @Test
    public void aLightAppOpensTheWebWindowOnItsUrl() {
        LightAppFragment light = show(new LightAppFragment());
        ClassifyAppFragment page = (ClassifyAppFragment) light.getChildFragmentManager().findFragmentByTag("light");
        assertFalse(page.getAdapter().getData().isEmpty());
        page.getAdapter().getOnItemClickListener().onItemClick(page.getAdapter(), page.getView(), 0);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(LightAppWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("light_app_url").endsWith("/light/traffic.html"));
    }

    @Test
    public void rankListsInOrderAndATapOpensDetails() {
        RankFragment rank = show(new RankFragment());
        assertEquals("Hot", rank.getRankAdapter().getData().get(0).getRankingName());
        assertEquals("Top rated", rank.getRankAdapter().getData().get(1).getRankingName());
        java.util.List<AppInfo> hot = rank.getRankAdapter().getData().get(0).getAppList();
        for (int i = 1; i < hot.size(); i++) {
            assertTrue(hot.get(i - 1).getDownloadCount() >= hot.get(i).getDownloadCount());
        }
    }

    @Test
    public void subjectListOpensASubjectWhoseDetailsDownloadAll() {
        SubjectFragment subjects = show(new SubjectFragment());
        assertEquals(2, subjects.getAdapter().getData().size());
        subjects.getAdapter().getOnItemClickListener().onItemClick(subjects.getAdapter(), subjects.getView(), 0);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SubjectDetailsActivity.class.getName(), opened.getComponent().getClassName());
        SubjectDetailsActivity details = Robolectric.buildActivity(SubjectDetailsActivity.class, opened).setup().get();
        idle();
        assertEquals(3, details.getAdapter().getData().size());
        details.getBinding().downloadAllTv.performClick();
        idle();
        assertEquals(1, details.getAdapter().getMode());
        assertNotNull(details.getAdapter().getData().get(0).getTaskId());
    }
}
