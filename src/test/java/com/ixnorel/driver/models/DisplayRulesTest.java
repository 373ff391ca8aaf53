/*
 * Plain unit checks of how model objects and helpers turn data into display text and order, with
 * no screen launched. Distances come from GeoUtils, list orders from TasksSorter and
 * WaypointsSorter, labels from TaskModel and TaskWaypoint getters, and relative ages from
 * ElapsedTimeUtil. Small factories build bare tasks, waypoints and items, and each sort key is the
 * app's own string resource read through VelbenoApp.app.
 */
package com.ixnorel.driver.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixnorel.driver.AppTestBase;
import com.ixnorel.driver.R;
import com.ixnorel.driver.components.sorters.TasksSorter;
import com.ixnorel.driver.components.sorters.WaypointsSorter;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.ElapsedTimeUtil;
import com.ixnorel.driver.utils.GeoUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The texts and orders the task screens build from a task, its waypoints and the clock. */
public class DisplayRulesTest extends AppTestBase {

    /**
     * Milliseconds: MINUTE is 60,000, HOUR 3,600,000 and DAY 86,400,000.
     */
    private static final long MINUTE = 60000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    @Test
    public void distanceIsInMetresAndSortsNearestPickupFirst() {
        // One degree of longitude on the equator comes out near 111,319.5 within 0.5, which shows
        // the result is in metres.
        assertEquals(111319.5, GeoUtils.distance(0, 0, 0, 1), 0.5);
        assertEquals(0.0, GeoUtils.distance(3.1, 101.6, 3.1, 101.6), 1e-9);

        TaskVO far = taskWithPickupAt("3.30", "101.60"), near = taskWithPickupAt("3.11", "101.61"), none = taskWithPickupAt(null, null);
        List<TaskVO> tasks = new ArrayList<>(Arrays.asList(far, none, near));
        TasksSorter.getInstance().orderTasks(tasks, VelbenoApp.app.getString(R.string.lov_task_sort_distance), new LatLng(3.1, 101.6));
        // Nearest pickup first, and the task whose pickup has no coordinates goes last.
        assertEquals(Arrays.asList(near, far, none), tasks);

        // without a location fix tasks and route stops keep their given order
        List<TaskVO> given = Arrays.asList(far, none, near);
        tasks = new ArrayList<>(given);
        TasksSorter.getInstance().orderTasks(tasks, VelbenoApp.app.getString(R.string.lov_task_sort_distance), null);
        assertEquals(given, tasks);
        List<WaypointTaskVO> stops = new ArrayList<>();
        for (TaskVO task : given) {
            WaypointTaskVO stop = new WaypointTaskVO();
            // Each stop wraps the task's only waypoint, so the stops mirror the tasks' given
            // order.
            stop.data = task.getTaskWaypoints().get(0);
            stops.add(stop);
        }
        List<WaypointTaskVO> givenStops = new ArrayList<>(stops);
        WaypointsSorter.getInstance().orderWaypoints(stops, VelbenoApp.app.getString(R.string.lov_route_sort_proximity), null);
        assertEquals(givenStops, stops);

        // by receiver name, tasks without a delivery come first
        TaskVO bob = taskWithDeliveryTo("Bob"), amy = taskWithDeliveryTo("amy");
        tasks = new ArrayList<>(Arrays.asList(none, bob, amy));
        TasksSorter.getInstance().orderTasks(tasks, VelbenoApp.app.getString(R.string.lov_task_sort_receiver_name), null);
        // amy comes before Bob, so names are compared without regard to case, although "B"
        // precedes "a" by character code.
        assertEquals(Arrays.asList(none, amy, bob), tasks);

        // by note, tasks without a note come first
        bob.getTask().setNote("Call first");
        tasks = new ArrayList<>(Arrays.asList(bob, none));
        TasksSorter.getInstance().orderTasks(tasks, VelbenoApp.app.getString(R.string.lov_task_sort_note), null);
        assertEquals(Arrays.asList(none, bob), tasks);
    }

    @Test
    public void taskTextsShowPriceMeasuresAndCash() {
        TaskModel task = new TaskModel();
        // A bare task falls back to placeholder texts for payment, distance and time, and cash.
        assertEquals("Not set", task.getPayment());
        assertEquals("Not set / Not set", task.getEstimatedDistanceTime());
        assertEquals("CASH 0", task.getCollectOnDelivery());

        Price price = new Price();
        price.setAmount(12.5);
        price.setCurrency("MYR");
        task.setPrice(price);
        Distance distance = new Distance();
        distance.setValue(12.5);
        distance.setUnit("km");
        task.setDistance(distance);
        Duration duration = new Duration();
        duration.setValue(30);
        duration.setUnit("min");
        task.setDuration(duration);
        Cash cash = new Cash();
        cash.setAmount(5.0);
        cash.setCurrency("MYR");
        task.setCash(cash);
        // The price shows with two decimals, 12.5 as "12.50", while the cash amount shows as
        // "5.0".
        assertEquals("MYR 12.50", task.getPayment());
        assertEquals("12.5 km / 30 min", task.getEstimatedDistanceTime());
        assertEquals("CASH MYR 5.0", task.getCollectOnDelivery());
    }

    @Test
    public void waypointTextsShowAddressItemsAndTimeLeft() {
        TaskWaypoint waypoint = new TaskWaypoint();
        assertEquals("No contact set", waypoint.getShortAddress());
        assertEquals("No items", waypoint.getSummaryInventory());
        assertEquals("Not set", waypoint.getMinutesRemaining());
        assertNull(waypoint.getNote());

        Contact contact = new Contact();
        contact.setUnitNo("12");
        contact.setAddress1("Jalan A");
        contact.setPostCode("40000");
        contact.setState("Selangor");
        waypoint.setContact(contact);
        // The full address joins unit and street with a comma and no space; the short one is just
        // a leading space and the postcode.
        assertEquals("12,Jalan A, 40000, Selangor", waypoint.getFullAddress());
        assertEquals(" 40000", waypoint.getShortAddress());

        waypoint.setInventory(Arrays.asList(item("Box", 2.5, 5.0)));
        // One item shows its type and weight; several show only a count.
        assertEquals("Box 2.5 kg", waypoint.getSummaryInventory());
        waypoint.setInventory(Arrays.asList(item("Box", 2.5, 5.0), item("Doc", null, 2.5), item("Bag", 1.0, null)));
        assertEquals("Total items 3", waypoint.getSummaryInventory());
        // The total adds 5.0 and 2.5 to 7.50 and leaves out the item without a price.
        assertEquals("7.50 MYR", waypoint.getTotalPriceInventory());
        waypoint.setInventory(Arrays.asList(item("Doc", null, 0.1), item("Doc", null, 0.2)));
        // 0.1 + 0.2 in doubles is 0.30000000000000004, which still shows as "0.30".
        assertEquals("0.30 MYR", waypoint.getTotalPriceInventory());

        // The extra 30 seconds keeps the result at 125 minutes, shown as "2 h 05 min", while the
        // test runs; the past case shows -45 minutes the same way.
        waypoint.setScheduledAt(new Date(System.currentTimeMillis() + 125 * MINUTE + 30000));
        assertEquals("2 h 05 min", waypoint.getMinutesRemaining());
        waypoint.setScheduledAt(new Date(System.currentTimeMillis() - 45 * MINUTE - 30000));
        assertEquals("-45 min", waypoint.getMinutesRemaining());
    }

    @Test
    public void elapsedTimeCountsWholeDaysWeeksMonthsAndYears() {
        long now = System.currentTimeMillis();
        // Under 24 hours reads "Moments ago"; each later case adds an hour or more so whole days
        // count.
        assertEquals("Moments ago", elapsed(now - 23 * HOUR));
        assertEquals("1 day ago", elapsed(now - DAY - HOUR));
        assertEquals("1 week ago", elapsed(now - 7 * DAY - HOUR));
        // 10 days stays in days, while 45 days is one month and 100 days three.
        assertEquals("10 days ago", elapsed(now - 10 * DAY - HOUR));
        assertEquals("1 month ago", elapsed(now - 45 * DAY));
        assertEquals("3 months ago", elapsed(now - 100 * DAY));
        assertEquals("1 year ago", elapsed(now - 400 * DAY));
        assertEquals("2 years ago", elapsed(now - 800 * DAY));
        assertEquals("Hace 1 d\u00eda", new ElapsedTimeUtil(new Date(now - DAY - HOUR)).getElapsedTime(ElapsedTimeUtil.Language.SPANISH));
    }

    private static String elapsed(long at) {
        return new ElapsedTimeUtil(new Date(at)).getElapsedTime(ElapsedTimeUtil.Language.ENGLISH);
    }

    private static Inventory item(String type, Double weight, Double amount) {
        Inventory inventory = new Inventory();
        inventory.setType(type);
        inventory.setWeight(weight);
        // The price is left unset when no amount is given, as for the Bag item.
        if (amount != null) {
            Price price = new Price();
            price.setAmount(amount);
            price.setCurrency("MYR");
            inventory.setPrice(price);
        }
        return inventory;
    }

    private static TaskVO taskWithPickupAt(String lat, String lng) {
        TaskWaypoint pickup = new TaskWaypoint();
        pickup.setType("PICKUP");
        // A null latitude leaves the pickup without coordinates, which makes the task that sorts
        // last by distance.
        pickup.setCoord(lat == null ? null : new CoordModel(lat, lng));
        TaskVO vo = new TaskVO();
        vo.setTask(new TaskModel());
        vo.setTaskWaypoints(Arrays.asList(pickup));
        return vo;
    }

    private static TaskVO taskWithDeliveryTo(String name) {
        // The delivery waypoint carries only a contact name, which is what the receiver-name sort
        // reads.
        TaskWaypoint dropoff = new TaskWaypoint();
        dropoff.setType("DROPOFF");
        Contact contact = new Contact();
        contact.setName(name);
        dropoff.setContact(contact);
        TaskVO vo = new TaskVO();
        vo.setTask(new TaskModel());
        vo.setTaskWaypoints(Arrays.asList(dropoff));
        return vo;
    }
}
