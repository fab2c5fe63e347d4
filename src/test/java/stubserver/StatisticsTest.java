package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnetia.app.App;
import com.alnetia.app.AppService;
import com.alnetia.app.TestServer;
import com.alnetia.app.model.DayStatisticalData;
import com.alnetia.app.model.HistoryData;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/** The statistics tab's weekly records hold the count, mean and maximum of that week's history. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private final Object[] reply = new Object[1];

    private Object await() throws InterruptedException {
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Object r = reply[0];
        reply[0] = null;
        return r;
    }

    @Test
    public void weeksAgreeWithHistory() throws Exception {
        TestServer.start();
        App.UserId = 100001;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String end = day.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, -13);
        AppService.getInstance().getDustDayStatisticalDataListAsync("10001", 1, 1, day.format(c.getTime()), end,
                new JsonCallback<LslResponse<List<DayStatisticalData>>>() {
                    @Override
                    public void onSuccess(LslResponse<List<DayStatisticalData>> r, Call call, Response response) {
                        reply[0] = r.Data;
                    }
                });
        List<DayStatisticalData> weeks = (List<DayStatisticalData>) await();
        assertTrue(weeks.size() >= 2);
        for (DayStatisticalData w : weeks) {
            c.setTime(w.StartDay);
            assertTrue(w == weeks.get(0) || c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY);
            assertTrue(w.EndDay.getTime() - w.StartDay.getTime() < 7 * 86400000L);
            AppService.getInstance().getHistoryDataAsync(10001, day.format(w.StartDay) + " 00:00:00",
                    day.format(w.EndDay) + " 23:59:59", new JsonCallback<LslResponse<List<HistoryData>>>() {
                        @Override
                        public void onSuccess(LslResponse<List<HistoryData>> r, Call call, Response response) {
                            reply[0] = r.Data;
                        }
                    });
            List<HistoryData> hours = (List<HistoryData>) await();
            double sum = 0, max = 0;
            for (HistoryData h : hours) {
                sum += h.Pm10;
                max = Math.max(max, h.Pm10);
            }
            assertEquals(hours.size(), w.TotalCount);
            assertEquals(sum / hours.size(), w.getAvgValue(), 0.01);
            assertEquals(max, w.MaxValue, 0.001);
        }
    }
}
