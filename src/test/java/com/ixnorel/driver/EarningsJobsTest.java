package com.ixnorel.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixnorel.driver.components.charts.BarChartCustom;
import com.ixnorel.driver.components.charts.BarChartMarker;

import org.joda.time.LocalDate;
import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Earnings and summaries, from tasks the driver completed at the server. */
public class EarningsJobsTest extends AppTestBase {

    /** A task of the given price assigned to the signed-in driver and worked through at the server: confirm, then start and finish each waypoint. */
    private static void completeTask(Driver d, double price) throws Exception {
        // A pickup at a shop and a drop-off at home, each becoming a waypoint.
        int id = server.createTask(d.company, unique("CN"), price, "Shop", 3.1390, 101.6869, "Home", 3.1500, 101.7000);
        server.assignTask(id, d.id);
        // Accepted before any waypoint can be worked.
        api("POST", "task/" + id + "/confirm", "{\"accept\":true}");
        for (JsonElement w : JsonParser.parseString(server.taskJson(id)).getAsJsonObject().getAsJsonArray("taskWaypoint")) {
            String path = "task/" + id + "/" + w.getAsJsonObject().get("id").getAsString();
            // Each waypoint is started with "S", then completed with "CO", in that order.
            api("POST", path, "{\"action\":\"S\"}");
            api("POST", path, "{\"action\":\"CO\"}");
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void earningsOverviewShowsWeekTotalAndBalance() throws Exception {
        Driver d = newDriver();
        signIn(d);
        completeTask(d, 40);
        // 40 + 25.5 gives the 65.50 expected below.
        completeTask(d, 25.5);

        Activity screen = launch(EarningsActivity.class, new Intent());
        // "0.00" is the value before data arrives, so wait until it changes.
        waitFor(() -> !text(screen, R.id.earnings_tv_total_earnings).equals("0.00"));
        assertEquals("MYR 65.50", text(screen, R.id.earnings_tv_total_earnings));
        // The total is shown with two decimals, the balance as is: 65.50 against 65.5.
        assertEquals("MYR 65.5", text(screen, R.id.earnings_tv_balance));
        assertEquals("Balance MYR 65.5", text(screen, R.id.textViewRecentTransactionsBalance));

        screen.findViewById(R.id.earnings_fl_details).performClick();
        assertEquals(EarningsWeeklyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weeklyChartHasTodaysBarAndItsMarkerOpensTheDay() throws Exception {
        Driver d = newDriver();
        signIn(d);
        completeTask(d, 40);
        // Joda numbers Monday 1 to Sunday 7, so Wednesday gives 3 - 1 = 2.
        int today = new LocalDate().getDayOfWeek() - 1; // Monday is bar 0

        Activity screen = launch(EarningsWeeklyActivity.class, new Intent());
        BarChartCustom chart = screen.findViewById(R.id.chartWeeklyEarnings);
        waitFor(() -> text(screen, R.id.earn_week_tasks).equals("1"));
        assertEquals("MYR 40.00", text(screen, R.id.earn_week_tv_big_earnings));
        Field dataField = BarChart.class.getDeclaredField("data");
        dataField.setAccessible(true);
        List<BarEntry> bars = ((com.github.mikephil.charting.data.BarData) dataField.get(chart)).getDataSets().get(0).getValues();
        // One bar per day of the week.
        assertEquals(7, bars.size());
        // Only today's bar carries the 40 earned; all others are zero.
        for (BarEntry bar : bars) assertEquals(bar.getX() == today ? 40f : 0f, bar.getY(), 0);

        // select today's bar, let the chart draw its marker, then tap the marker
        chart.highlightValue(today, 0);
        // Drawing onto a bitmap the chart's size makes the marker compute where it is drawn.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        Field markerField = BarChart.class.getDeclaredField("mMarker");
        markerField.setAccessible(true);
        BarChartMarker marker = (BarChartMarker) markerField.get(chart);
        Field x = BarChartMarker.class.getDeclaredField("drawingPosX"), y = BarChartMarker.class.getDeclaredField("drawingPosY");
        x.setAccessible(true);
        y.setAccessible(true);
        // Two pixels inside the marker's drawing origin, so the tap lands on the marker.
        float tapX = x.getFloat(marker) + 2, tapY = y.getFloat(marker) + 2;
        long now = SystemClock.uptimeMillis();
        // A down, then an up 50 ms later at the same point, makes a tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, tapX, tapY, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, tapX, tapY, 0));
        Intent day = shadowOf(screen).getNextStartedActivity();
        assertEquals(EarningsDailyActivity.class.getName(), day.getComponent().getClassName());
        // The day goes as LocalDate.toString, yyyy-MM-dd.
        assertEquals(new LocalDate().toString(), day.getStringExtra(EarningsDailyActivity.EARNINGS_DAILY_DATE));
    }

    @Test
    public void dailyEarningsShowsThatDaysTasks() throws Exception {
        Driver d = newDriver();
        signIn(d);
        completeTask(d, 40);

        Intent intent = new Intent().putExtra(EarningsDailyActivity.EARNINGS_DAILY_DATE, new LocalDate().toString());
        Activity screen = launch(EarningsDailyActivity.class, intent);
        waitFor(() -> text(screen, R.id.earn_daily_tv_tasks).equals("1"));
        // The big figure drops the decimals, the credited total keeps two.
        assertEquals("MYR 40", text(screen, R.id.earn_daily_tv_big_earnings));
        assertEquals("MYR 40.00", text(screen, R.id.earn_daily_tv_total_credited));

        screen.findViewById(R.id.iv_date_nav_prev_date).performClick(); // the day before: nothing earned
        waitFor(() -> text(screen, R.id.earn_daily_tv_tasks).equals("0"));
        assertEquals("MYR 0", text(screen, R.id.earn_daily_tv_big_earnings));
    }

    @Test
    public void summaryFollowsTheChosenPeriod() throws Exception {
        Driver d = newDriver();
        signIn(d);
        completeTask(d, 40);
        // A score of 62 is set at the server and read back from the progress bar.
        server.updateDriver(d.id, "{\"totalScore\":62}");

        Activity screen = launch(SummaryActivity.class, new Intent());
        waitFor(() -> text(screen, R.id.textViewTotalTasks).equals("1")); // DAILY, today
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600)); // the score bar's animation
        assertEquals(62, ((ProgressBar) screen.findViewById(R.id.scoreProgressBar)).getProgress());
        assertEquals("MYR 40.00", text(screen, R.id.textViewTotalEarnings));
        // The wallet balance is shown with one decimal, unlike the earnings total.
        assertEquals("MYR 40.0", text(screen, R.id.textViewWalletBalance));
        assertEquals("0 m", text(screen, R.id.textViewTotalTime));

        screen.findViewById(R.id.dailyDateNavigator).findViewById(R.id.iv_date_nav_prev_date).performClick();
        waitFor(() -> text(screen, R.id.textViewTotalTasks).equals("0"));
        assertEquals("MYR 0.00", text(screen, R.id.textViewTotalEarnings));

        ((Spinner) screen.findViewById(R.id.spinnerTypeOfFilter)).setSelection(2); // MONTHLY, this month
        waitFor(() -> text(screen, R.id.textViewTotalTasks).equals("1"));
        // The monthly filter brings up its own date navigator.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.monthlyDateNavigator).getVisibility());
        assertTrue(text(screen, R.id.textViewTotalMileage).endsWith(" km"));
    }
}
