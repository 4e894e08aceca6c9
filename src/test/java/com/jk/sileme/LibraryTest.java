/*
 * Robolectric tests of the app's helpers: dialogs and toasts, a ratio image view, time and JSON
 * formatting, the thread pool, the data-binding mapper and the contact list adapter. Where views
 * need a context, the tests run against a fresh activity, and TestSupport reads visible texts and
 * performs taps. The formatting test changes the default time zone and restores it in a finally
 * block.
 */
package com.jk.sileme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.recyclerview.widget.RecyclerView;

import com.jk.sileme.adapter.LxrAdapter;
import com.jk.sileme.subitem.model.CheckInBean;
import com.jk.sileme.subitem.service.ThreadManager;
import com.jk.sileme.subitem.utils.FormatUtils;
import com.jk.sileme.subitem.utils.JsonUtil;
import com.jk.sileme.subitem.view.LoadingDialog;
import com.jk.sileme.subitem.view.TipDialog;
import com.jk.sileme.subitem.view.WImageView;
import com.jk.sileme.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Each call sets up a new plain Activity through create, start and resume, so each dialog or
     * view gets its own.
     */
    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void toastAndDialogsShowTheirText() {
        ToastUtils.showToast(RuntimeEnvironment.getApplication(), "你好");
        assertEquals("你好", TestSupport.lastToast());

        // The constructor alone shows the dialog. The expected texts are the message and then the
        // button label, and tapping the button dismisses the dialog.
        new TipDialog(activity(), "提示内容");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("[提示内容, 确定]", TestSupport.texts(tip.getWindow().getDecorView()).toString());
        TestSupport.tap(tip.getWindow().getDecorView(), "确定");
        assertFalse(tip.isShowing());

        LoadingDialog loading = new LoadingDialog(activity());
        loading.show("加载中");
        assertTrue(loading.isShowing());
        assertEquals("[加载中]", TestSupport.texts(loading.getWindow().getDecorView()).toString());
    }

    @Test
    public void imageHeightFollowsWidthTimesRatio() {
        // Height is the measured width times the percentage attribute, so 400 × 0.75 = 300;
        // without the attribute the view comes out square at 400. A height spec of 0 means size 0
        // in UNSPECIFIED mode.
        WImageView ratio = new WImageView(activity(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.percentage, "0.75").build());
        ratio.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
        assertEquals(300, ratio.getMeasuredHeight());
        WImageView square = new WImageView(activity(), Robolectric.buildAttributeSet().build());
        square.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
        assertEquals(400, square.getMeasuredHeight());
    }

    @Test
    public void formatUtilsRules() throws Exception {
        // 3,723,000 ms is 1 h 2 min 3 s. The long overload keeps only minutes and seconds, so
        // exactly one hour gives 00:00. format3 adds milliseconds under an hour but drops them
        // once hours appear.
        assertEquals("01:02:03", FormatUtils.format(3_723_000));
        assertEquals("01:23", FormatUtils.format(83_000L));
        assertEquals("00:00", FormatUtils.format(3_600_000L));
        assertEquals("01:23.450", FormatUtils.format3(83_450));
        assertEquals("01:02:03", FormatUtils.format3(3_723_450));
        long time = 1_700_000_000_000L;
        // formatTime and formatLong round-trip a whole-second timestamp; a string that formatLong
        // cannot parse gives 0.
        assertEquals(time, FormatUtils.formatLong(FormatUtils.formatTime(time)));
        assertEquals(0, FormatUtils.formatLong("2024/01/01"));
        assertTrue(FormatUtils.formatDate(time).matches("\\d{14}"));

        // Durations under an hour ignore a zone that is half an hour off: a fresh copy of the
        // class, made in such a zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // A loader with a null parent reads FormatUtils again from the compiled classes, so this
        // copy initializes while the changed zone is in force. It is a different class from the
        // imported one, which is why its methods are called by reflection.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{new File("target/classes").toURI().toURL()}, null)) {
            Class<?> utils = loader.loadClass(FormatUtils.class.getName());
            assertEquals("01:23", utils.getMethod("format", int.class).invoke(null, 83_000));
            assertEquals("01:23", utils.getMethod("format", long.class).invoke(null, 83_000L));
            assertEquals("01:23.450", utils.getMethod("format3", long.class).invoke(null, 83_450L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void jsonUtilRules() {
        CheckInBean bean = JsonUtil.parseJsonToBean(
                "{\"code\":200,\"data\":{\"interval\":2,\"next_check_in_time\":\"2024-01-02 03:04:05\"}}", CheckInBean.class);
        assertEquals(200, (int) bean.code);
        assertEquals(2, (int) bean.data.interval);
        // A field missing from the JSON stays null, and the malformed input on the next line gives
        // null instead of throwing.
        assertNull(bean.data.startup_check_in);
        assertNull(JsonUtil.parseJsonToBean("{bad", CheckInBean.class));
        List<?> list = JsonUtil.JsonToList("[1,{\"a\":\"b\"}]");
        // Untyped parsing turns the number 1 into the double 1.0 and the object into a map.
        assertEquals(Arrays.asList(1.0, Collections.singletonMap("a", "b")), list);
        assertEquals("{\"a\":\"b\"}", JsonUtil.toJson(list.get(1)));

        // Empty input gives null, while valid JSON lacking the key gives an empty string.
        assertNull(JsonUtil.getFieldValue("", "a"));
        assertEquals("", JsonUtil.getFieldValue("{\"a\":\"b\"}", "c"));
        assertEquals("b", JsonUtil.getFieldValue("{\"a\":\"b\"}", "a"));
    }

    @Test
    public void threadManagerRunsAndCancelsOnlyQueuedTasks() throws Exception {
        ThreadManager.ThreadPool pool = ThreadManager.getInstance();
        // started only reaches zero if the pool runs this many blocking tasks at once, so the pool
        // needs at least this many threads.
        int threads = Runtime.getRuntime().availableProcessors() * 2 + 1;
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch started = new CountDownLatch(threads);
        CountDownLatch finished = new CountDownLatch(threads);
        Runnable first = null;
        for (int i = 0; i < threads; i++) {
            Runnable task = () -> {
                started.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    return;
                }
                finished.countDown();
            };
            first = first == null ? task : first;
            pool.execute(task);
        }
        assertTrue(started.await(5, TimeUnit.SECONDS));
        AtomicBoolean queuedRan = new AtomicBoolean();
        Runnable queued = () -> queuedRan.set(true);
        // With every worker blocked, queued waits in the queue and cancel removes it. Cancelling
        // the running task first must not interrupt it, or it would skip finished.countDown and
        // the wait would time out.
        pool.execute(queued);
        pool.cancel(queued);
        pool.cancel(first);
        release.countDown();
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        CountDownLatch after = new CountDownLatch(1);
        pool.execute(after::countDown);
        assertTrue(after.await(5, TimeUnit.SECONDS));
        assertFalse(queuedRan.get());
    }

    @Test
    public void dataBinderMapperLookups() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals("title", mapper.convertBrIdToString(BR.title));
        // Id 9 has no name. activity_main has no data-binding layout, so the layout lookup gives 0
        // and getDataBinder gives null.
        assertNull(mapper.convertBrIdToString(9));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(0, mapper.getLayoutId("layout/activity_main_0"));
        assertNull(mapper.getDataBinder(null, new View(activity()), R.layout.activity_main));
        List<DataBinderMapper> dependencies = mapper.collectDependencies();
        assertEquals(2, dependencies.size());
        assertTrue(dependencies.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
        assertTrue(dependencies.get(1) instanceof com.jk.fufeicommon.DataBinderMapperImpl);
    }

    @Test
    public void adapterRemoveDropsTheRow() {
        LxrAdapter adapter = new LxrAdapter(activity());
        adapter.setList(Arrays.asList("a@x.com", "b@y.com"));
        // Starts at -1, so a missing removal notice fails the test; removing position 1 of two
        // rows must report 1 and leave one row.
        int[] removed = {-1};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] = positionStart;
            }
        });
        adapter.remove(1);
        assertEquals(1, removed[0]);
        assertEquals(1, adapter.getItemCount());
    }
}
