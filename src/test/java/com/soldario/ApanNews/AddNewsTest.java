/*
 * Robolectric tests that drive the add-news form against the news server that AppTestBase starts.
 * They check that the form's three spinners load, that pictures return from the multiple-media
 * picker, that speech results fill the text fields, and that posting either queues a submission or
 * is refused with a message. open() is the shared entry point: it reaches the form through
 * MainActivity's drawer and waits until the category, district and police-station lists hold 5, 3
 * and 2 entries. Assertions about what was posted read server.pending, where accepted submissions
 * wait for review.
 */
package com.soldario.ApanNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.erikagtierrez.multiple_media_picker.Gallery;
import com.soldario.ApanNews.utils.Pref;
import com.soldario.ApanNews.view.activity.AddNewsActivity;
import com.soldario.ApanNews.view.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddNewsTest extends AppTestBase {

    /**
     * Returns -1 while the spinner has no adapter yet, so a waitFor condition that compares with a
     * count keeps looping instead of throwing; 0 means a list that loaded empty, as the Majuli
     * case checks.
     */
    static int count(AddNewsActivity activity, int spinner) {
        Spinner view = activity.findViewById(spinner);
        return view.getAdapter() == null ? -1 : view.getAdapter().getCount();
    }

    // Opens AddNewsActivity from the drawer and waits for the three lists.
    AddNewsActivity open() throws Exception {
        // home has already waited for the first All News page, so the drawer and its menu exist
        // before the add-news item is fired.
        MainActivity main = ReadingTest.home(null);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.add_news, 0);
        // performIdentifierAction only records the start intent on the shadow; the form runs only
        // once it is built from that intent.
        final AddNewsActivity activity = Robolectric.buildActivity(AddNewsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Waiting for all three lists means later setSelection calls index into loaded adapters
        // rather than empty spinners.
        waitFor(() -> count(activity, R.id.spnr_category) == 5 && count(activity, R.id.spnr_district) == 3
                && count(activity, R.id.spnr_policestation) == 2);
        return activity;
    }

    // Picks pictures through the Gallery stand-in, as the "Select image" button opens it.
    static void pickPictures(AddNewsActivity activity, int howMany) throws Exception {
        // Granting the permissions first lets the image button go straight to the picker, unlike
        // the permission test, which clicks without them and sees only a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // Three files are written whatever howMany is, which is why the picker list is expected to
        // hold exactly 3 and howMany must not exceed 3.
        for (int i = 0; i < 3; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, "photo" + i + ".png"))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        activity.findViewById(R.id.btn_image).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        Gallery gallery = Robolectric.buildActivity(Gallery.class, pick).setup().get();
        // The picker's controls are reached by position: child 0 of the content root is a layout
        // whose child 1 is the list and whose child 0 is the confirm control clicked below.
        ViewGroup layout = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) layout.getChildAt(1);
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < howMany; i++) {
            // Each item click selects one entry, with position and id both i, so howMany of 2
            // selects the first two photos.
            list.performItemClick(null, i, i);
        }
        layout.getChildAt(0).performClick();
        // The picker's result code and intent are fed back to the form through receiveResult, as
        // the system would deliver them to onActivityResult.
        shadowOf(activity).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    static void fill(AddNewsActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(AddNewsActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void formListsFollowTheChosenDistrict() throws Exception {
        final AddNewsActivity activity = open();
        ((Spinner) activity.findViewById(R.id.spnr_district)).setSelection(2); // Majuli: no station
        // Changing the district starts a station fetch; an empty answer shows this toast and
        // leaves an adapter with 0 items rather than none.
        waitFor(() -> "No Police Station found.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(activity, R.id.spnr_policestation));
        ((Spinner) activity.findViewById(R.id.spnr_district)).setSelection(1);
        waitFor(() -> count(activity, R.id.spnr_policestation) == 1);
        // District 1 yields exactly one station, so the list is replaced instead of added to.
        assertEquals("Jorhat Sadar", ((Spinner) activity.findViewById(R.id.spnr_policestation)).getAdapter().getItem(0));
    }

    @Test
    public void picturesAskForPermissionThenComeFromThePicker() throws Exception {
        AddNewsActivity activity = open();
        activity.findViewById(R.id.btn_image).performClick();
        // Without granted permissions the button click only asks for them, CAMERA among them.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        // The intent started so far names no component, so it is not an explicit launch of the
        // picker.
        assertEquals(null, shadowOf(activity).getNextStartedActivity().getComponent()); // not the picker yet

        pickPictures(activity, 2);
        RecyclerView strip = activity.findViewById(R.id.newImageRecyclerView);
        // Two picked pictures give the preview strip exactly two items.
        assertEquals(2, strip.getAdapter().getItemCount());
    }

    @Test
    public void speechFillsTheEmptyFieldOrAddsToIt() throws Exception {
        AddNewsActivity activity = open();
        // Two speech rounds into the title show the rule: the first result fills the empty field
        // and the second is appended after ". ", giving "flood in town. roads closed".
        for (String words : new String[]{"flood in town", "roads closed"}) {
            activity.findViewById(R.id.imgMicTitle).performClick();
            // Each mic click starts a recognizer intent; the result comes back with RESULT_OK and
            // an EXTRA_RESULTS list of one phrase.
            Intent ask = shadowOf(activity).getNextStartedActivity();
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.getAction());
            shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                    .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words))));
        }
        assertEquals("flood in town. roads closed", text(activity, R.id.edt_title));
        // The description field is still empty, so a single result is taken as it is, with no
        // separator.
        activity.findViewById(R.id.imgMicDescription).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("water rising"))));
        assertEquals("water rising", text(activity, R.id.edt_description));
    }

    @Test
    public void postSendsTheNewsForReviewWithTheUserId() throws Exception {
        // A stored userId marks a logged-in user, whose form hides the mobile row, as asserted
        // next.
        Pref.putString(RuntimeEnvironment.getApplication(), "userId", "7");
        final AddNewsActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.lnrMobile).getVisibility());
        ((Spinner) activity.findViewById(R.id.spnr_category)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spnr_policestation)).setSelection(1);
        // Selection 1 in the category and station spinners is posted as id "2" here, while the
        // untouched district sends "1".
        fill(activity, R.id.edt_title, "Bridge reopens");
        fill(activity, R.id.edt_description, "The old bridge reopens after repairs.");
        pickPictures(activity, 2);
        activity.findViewById(R.id.btn_post).performClick();
        // The activity finishes only after a successful post, so isFinishing is the signal to read
        // the queued submission.
        waitFor(activity::isFinishing);
        assertEquals("News submitted, it will be published after review.", ShadowToast.getTextOfLatestToast());
        JSONObject sent = server.pending.get(0);
        assertEquals("7", sent.getString("userId"));
        assertEquals("2", sent.getString("categoryId"));
        assertEquals("1", sent.getString("districtId"));
        assertEquals("2", sent.getString("policeStationId"));
        assertEquals("Bridge reopens", sent.getString("title"));
        // The picture names are sent comma-joined, so two picked pictures split into two parts.
        assertEquals(2, sent.getString("images").split(",").length);
        // The submission only waits for review, so searching for its title still returns a failure
        // status.
        assertEquals("failure", post("news/search_news", "text", "Bridge reopens").getString("status"));
    }

    @Test
    public void mobileRuleBoundsForAGuest() throws Exception {
        final AddNewsActivity activity = open();
        // With no userId stored, the form shows the mobile row and checks it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lnrMobile).getVisibility());
        fill(activity, R.id.edt_title, "Market fire");
        fill(activity, R.id.edt_description, "A fire broke out at the market.");
        pickPictures(activity, 1);
        // Three numbers are refused: 6 digits, 14 digits and letters; each must set the field's
        // error, while the seven-digit number below is accepted.
        for (String refused : new String[]{"123456", "12345678901234", "abcdefghij"}) {
            fill(activity, R.id.edt_mobile, refused);
            activity.findViewById(R.id.btn_post).performClick();
            assertEquals("Please enter valid mobile number.", ((EditText) activity.findViewById(R.id.edt_mobile)).getError());
        }
        // Sleeping and then idling gives any request a wrong click might have started time to
        // arrive before asserting that the server got nothing and the form is still open.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(server.pending.isEmpty());
        assertFalse(activity.isFinishing());

        fill(activity, R.id.edt_mobile, "1234567");
        activity.findViewById(R.id.btn_post).performClick();
        waitFor(activity::isFinishing);
        // A guest's number is sent in the mobile field of the submission.
        assertEquals("1234567", server.pending.get(0).getString("mobile"));
    }

    @Test
    public void noPictureOrBlankTitleIsRefused() throws Exception {
        // The user is logged in so the mobile check is not in play, and the only missing part is
        // the picture.
        Pref.putString(RuntimeEnvironment.getApplication(), "userId", "7");
        AddNewsActivity activity = open();
        fill(activity, R.id.edt_title, "Market fire");
        fill(activity, R.id.edt_description, "A fire broke out at the market.");
        activity.findViewById(R.id.btn_post).performClick();
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With a title and a description but no picture, the post is refused with this toast.
        assertEquals("Please select atleast one image.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A fresh form is opened so the first one's state does not carry over; this time the title
        // is blank while a picture is chosen.
        activity = open();
        fill(activity, R.id.edt_description, "A fire broke out at the market.");
        pickPictures(activity, 1);
        activity.findViewById(R.id.btn_post).performClick();
        // The wait is for this toast specifically, since the picker run leaves other main-looper
        // work pending.
        waitFor(() -> "Please enter the title.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.pending.isEmpty());
        assertFalse(activity.isFinishing()); // the form stays open for a correction
    }

    @Test
    public void listsThatFailedToLoadStopThePostWithAMessage() throws Exception {
        // The server is stopped before the form is built, so its list loads fail; the form is
        // built directly, without going through the drawer.
        server.stop();
        final AddNewsActivity activity = Robolectric.buildActivity(AddNewsActivity.class).setup().get();
        waitFor(() -> "No District found.".equals(ShadowToast.getTextOfLatestToast()));
        fill(activity, R.id.edt_title, "Market fire");
        activity.findViewById(R.id.btn_post).performClick();
        // The refusal is asserted right after the click with no waiting, so the check for empty
        // lists runs on the click itself.
        assertEquals("Please select category and district.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
