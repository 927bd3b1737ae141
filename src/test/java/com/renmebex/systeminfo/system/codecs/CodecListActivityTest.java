/*
 * Checks the codec list screen, which shows decoders and encoders on two tabs. A ViewPager and a
 * TabHost are kept in step with each other. Two fake codecs are registered before each test with
 * ShadowMediaCodecList. Each page's text is read by walking its fragment's view tree. The test
 * then moves the selection from the tab side and from the pager side, and checks that the selected
 * page and the two fragments are restored after the activity is recreated.
 */
package com.renmebex.systeminfo.system.codecs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renmebex.systeminfo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CodecListActivityTest {
    /**
     * Builds a MediaCodecInfo with one capability per format, all marked encoder or decoder alike.
     * The codec name and the encoder flag are set on the info as well as on each capability.
     */
    public static MediaCodecInfo codec(String name, boolean encoder, MediaFormat... formats) {
        MediaCodecInfo.CodecCapabilities[] caps = new MediaCodecInfo.CodecCapabilities[formats.length];
        for (int i = 0; i < formats.length; i++) {
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder builder = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                    .setMediaFormat(formats[i]).setIsEncoder(encoder);
            // Only video types get a colour format list, here just the flexible YUV 420 format.
            // Audio capabilities are built without one.
            if (formats[i].getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                builder.setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible});
            }
            caps[i] = builder.build();
        }
        return MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(encoder).setCapabilities(caps).build();
    }

    @Before
    public void codecs() {
        // Registered before each test: a decoder with one video type, and an encoder with two
        // audio types. The second codec lets the test check which single type the encoder row
        // shows.
        ShadowMediaCodecList.addCodec(codec("c2.test.avc.decoder", false, MediaFormat.createVideoFormat("video/avc", 1920, 1080)));
        ShadowMediaCodecList.addCodec(codec("c2.test.aac.encoder", true, MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2),
                MediaFormat.createAudioFormat("audio/amr-wb", 16000, 1)));
    }

    /**
     * Collects, depth-first and in child order, the text of every TextView whose own visibility is
     * VISIBLE. Ancestors are not checked, so a visible TextView inside a GONE parent is still
     * collected. The list passed in is filled and returned.
     */
    public static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    public static List<String> page(CodecListActivity activity, int position) {
        // Takes the page's item from the activity's pager adapter, casts it to a Fragment and
        // walks its view. The page's fragment must already have a created view for this to work.
        Fragment fragment = (Fragment) activity.tabPagerAdapter.instantiateItem(activity.findViewById(R.id.pager), position);
        return texts(fragment.getView(), new ArrayList<>());
    }

    @Test
    public void decodersAndEncodersInTwoTabsFollowTapSwipeAndRotation() {
        ActivityController<CodecListActivity> controller = Robolectric.buildActivity(CodecListActivity.class).setup();
        CodecListActivity activity = controller.get();
        // Runs the queued main-thread work so the tabs and pages are in place before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pager);

        assertEquals("Codecs", activity.getSupportActionBar().getTitle());
        List<String> decoders = page(activity, 0);
        assertTrue(decoders.containsAll(List.of("c2.test.avc.decoder", "video/avc")));
        // The encoder must not appear on the decoder page, so the two lists are split by the
        // encoder flag.
        assertFalse(decoders.contains("c2.test.aac.encoder"));
        // Only the first supported type of a codec is shown (the platform sorts them).
        assertTrue(page(activity, 1).containsAll(List.of("c2.test.aac.encoder", "audio/amr-wb")));
        assertFalse(page(activity, 1).contains("audio/mp4a-latm"));

        // A tap on a tab selects it in the TabHost (Robolectric's TabHost keeps no tab widget).
        activity.tabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // The selected tab's label takes the primary text colour.
        TextView encoderTab = activity.encoderTabView.findViewById(R.id.tab_text);
        assertEquals(activity.getColor(R.color.text_primary_color), encoderTab.getCurrentTextColor());

        // Selecting a page in the pager moves the TabHost back to tab 0, the reverse of the
        // tab-to-pager step above.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.tabHost.getCurrentTab());

        // Page 1 is selected before recreating, so the restored pager and TabHost must both come
        // back at 1.
        pager.setCurrentItem(1);
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.tabHost.getCurrentTab());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // After recreation the fragment manager holds two fragments, one per tab, rather than a
        // second set added beside the restored ones.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(page(activity, 1).contains("c2.test.aac.encoder"));
    }
}
