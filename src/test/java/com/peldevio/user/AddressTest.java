/*
 * Tests the receiver-address screens end to end against the backend state in server.state,
 * checking both what the screens show and which address rows the server ends up holding. Each test
 * first signs a user in by creating a server session and loading it into KApplication.loginInfo,
 * because the screens fetch addresses with that session. Screens are driven through the Ui helpers
 * and the small helpers below. Results that a child screen sets are passed back to the list by
 * back(), so that the list reloads. Rows are located by their visible text through tapRow.
 */
package com.peldevio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.ReceiverAddress;
import com.peldevio.user.model.UserInfo;
import com.peldevio.wheel.widget.views.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Receiver addresses from My → settings, and as a booking chooses one. */
public class AddressTest extends JobTest {

    @Test
    public void addWithRegionAndLocationEditAndDeleteSeveral() throws Exception {
        signIn(1);
        // Sets the last known GPS position before the add screen opens; the new address must be
        // saved with these coordinates, as the assertions on latitude and longitude check.
        here(30.2741, 120.1551);
        User_Setting_Activity settings = Robolectric.buildActivity(User_Setting_Activity.class).setup().get();
        Ui.click(settings, R.id.ll_setting_address);
        To_Address_Activity list = Ui.next(To_Address_Activity.class);
        // The list loads asynchronously, so the test waits until both of user 1's seeded addresses
        // are visible.
        Ui.waitFor(() -> shows(list, "南京西路1266号8楼") && shows(list, "漕溪北路88号"));

        Ui.click(list, R.id.ll_add_address);
        To_NewAddress_Activity add = Ui.next(To_NewAddress_Activity.class);
        // detailInfo must be loaded before the region wheels can open, and geoLat turns non-zero
        // once the device position has been read.
        Ui.waitFor(() -> add.detailInfo != null && add.geoLat != 0);
        type(add, R.id.et_receive_name, "周到");
        type(add, R.id.et_receive_phone, "13700137000");
        // A district picked first, then left for another province, is not what is saved.
        Ui.click(add, R.id.ll_detail);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.id_district)).setCurrentItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Picks the third province; the expected text shows that the district chosen earlier was
        // replaced by the new province's city and district.
        pickRegion(add, 2);
        assertEquals("浙江省 杭州市 西湖区", text(add, R.id.et_address_name));
        type(add, R.id.et_address_detail, "文三路90号");
        // On this screen layout_other is the save button; the screen finishes once the server
        // accepts the address.
        Ui.click(add, R.id.layout_other);
        Ui.waitFor(add::isFinishing);
        // Robolectric does not deliver results on its own; without this call the list would not
        // reload and the new row would never appear.
        back(list, add);
        Ui.waitFor(() -> shows(list, "文三路90号"));
        JsonObject added = server.state.find("addresses", "address_detail", "文三路90号");
        assertEquals(30101, added.get("address_id").getAsLong());
        assertEquals(30.2741, added.get("latitude").getAsDouble(), 1e-6);
        assertEquals(120.1551, added.get("longitude").getAsDouble(), 1e-6);

        // Tapping the default-address block opens it for editing, prefilled with its street.
        list.findViewById(R.id.rl_def_address).performClick();
        To_NewAddress_Activity edit = Ui.next(To_NewAddress_Activity.class);
        assertEquals("南京西路1266号8楼", text(edit, R.id.et_address_detail));
        type(edit, R.id.et_address_detail, "南京西路1266号9楼");
        Ui.click(edit, R.id.layout_other);
        Ui.waitFor(edit::isFinishing);
        back(list, edit);
        Ui.waitFor(() -> shows(list, "9楼"));
        // The server row with id 1 is updated in place and keeps the address_id shown, rather than
        // a new row being added.
        assertEquals(10102, server.state.find("addresses", "id", 1).get("address_id").getAsLong());

        // layout_other switches the list into select mode; the default block and a tapped row then
        // become selections, and the button text changes to delete.
        Ui.click(list, R.id.layout_other);
        list.findViewById(R.id.rl_def_address).performClick();
        tapRow(list, "漕溪北路88号");
        assertEquals("删除", text(list, R.id.txt_other));
        Ui.click(list, R.id.layout_other);
        Ui.waitFor(() -> !shows(list, "漕溪北路88号"));
        // Both selected rows are gone from the server, the button reads edit again, and only the
        // newly added address is left.
        assertNull(server.state.find("addresses", "id", 1));
        assertNull(server.state.find("addresses", "id", 2));
        assertEquals("编辑", text(list, R.id.txt_other));
        assertTrue(shows(list, "文三路90号"));
    }

    @Test
    public void chooseModeHandsTheTappedAddressBack() throws Exception {
        signIn(1);
        // The mode extra set to 1 opens the list for choosing, so a tap returns the address
        // instead of opening the editor.
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), To_Address_Activity.class).putExtra("mode", 1);
        To_Address_Activity list = Robolectric.buildActivity(To_Address_Activity.class, choose).setup().get();
        Ui.waitFor(() -> shows(list, "漕溪北路88号"));
        tapRow(list, "漕溪北路88号");
        // The chosen address comes back as a serializable ReceiverAddress under result code 1; id
        // 2 is the tapped row.
        assertEquals(1, shadowOf(list).getResultCode());
        ReceiverAddress chosen = (ReceiverAddress) shadowOf(list).getResultIntent().getSerializableExtra("address");
        assertEquals(2, chosen.getId());
    }

    @Test
    public void emptyNamePhoneRegionOrStreetGetTheScreensOwnMessage() throws Exception {
        signIn(1);
        To_NewAddress_Activity add = Robolectric.buildActivity(To_NewAddress_Activity.class).setup().get();
        Ui.waitFor(() -> add.detailInfo != null);
        save(add, "请输入姓名");
        type(add, R.id.et_receive_name, "周到");
        save(add, "请输入手机号");
        type(add, R.id.et_receive_phone, "1370013");
        // A seven-digit number is refused by the screen before any request is made.
        save(add, "非法的手机号!");
        type(add, R.id.et_receive_phone, "13700137000");
        save(add, "请选择区域");
        pickRegion(add, 0);
        save(add, "请输入详细地址");
        Ui.settle();
        assertFalse(add.isFinishing());
        // None of the save attempts reached the server, so the table still holds its starting
        // three rows.
        assertEquals(3, server.state.table("addresses").size());
    }

    @Test
    public void aStaleSessionOnTheAddressListLeadsToSignIn() throws Exception {
        signIn(1);
        // Clearing the sessions makes the stored token stale; the list's load then clears
        // loginInfo and opens fast login.
        server.state.sessions.clear();
        Robolectric.buildActivity(To_Address_Activity.class).setup();
        Ui.waitFor(() -> KApplication.loginInfo == null);
        Ui.next(User_FastLogin_Activity.class);
    }

    /**
     * Confirms the wheels with the chosen province and that province's default city and district;
     * idling runs the posted update that fills et_address_name.
     */
    private static void pickRegion(To_NewAddress_Activity add, int province) {
        Ui.click(add, R.id.ll_detail);
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.id_province)).setCurrentItem(province);
        wheels.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps save and checks that the newest toast is exactly the expected validation message.
     */
    private static void save(Activity a, String message) {
        Ui.click(a, R.id.layout_other);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** The device's last known position. */
    private static void here(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        // The location permission has to be granted, and the GPS provider enabled, before the app
        // can read the position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    private void signIn(long userId) {
        // Creates a server session for the user and parses it into UserInfo with the app's own
        // DataManager, as a real login would.
        JsonObject session = server.state.signIn(server.state.find("users", "user_id", userId));
        KApplication.loginInfo = new DataManager<UserInfo>(UserInfo.class).load_Obj(session.toString());
    }

    /** Hands the finished child's result to the screen that started it. */
    static void back(Activity caller, Activity child) {
        // Replays the child's own intent, result code and data into the caller's onActivityResult,
        // then idles so that the follow-up work runs.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(Activity a, String text) {
        // Searches all the text under the window's decor view, so any visible text matches, not
        // only text in the list.
        return Ui.text(a.getWindow().getDecorView()).contains(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the row of the screen's list that shows the text. */
    static void tapRow(Activity a, String text) {
        // Only rows that are currently attached are searched; the adapter position adds the first
        // visible position, so child 1 with first visible 3 becomes position 4.
        ListView list = find(a.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Ui.text(row).contains(text)) {
                list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree has
     * none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
