/*
 * Checks that, for a VIP, the policy links in the member center and in the VIP sheet it opens each
 * start the web page screen on a page of the local server. The test opens the main screen, makes
 * the guest a VIP, and walks Me tab → member center → action button → sheet. The shared helper
 * checks each link. The sheet is reached from the member center, so the two checks must run in
 * this order.
 */
package com.selretor.meet;

import static com.selretor.meet.MeScreens.openNext;
import static com.selretor.meet.MeScreens.tap;
import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;
import com.lib.common.activity.HtmlActivity;
import com.lib.connect.MSDialogAActivity;
import com.lib.main.MainActivity;
import com.lib.mine.activity.MemberCenterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A VIP's member center and its VIP sheet open their policy links on the app's server. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterLinksTest extends LocalServerTest {

    /** Taps the link span [index] of [links]; the web page screen it opens loads [path] of the server. */
    private void assertLinkOpens(TextView links, int index, String path) {
        // The spans come back in text order, so index 0 is the first link in the text; an index
        // past the end throws instead of failing an assertion.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[index].onClick(links);
        // The click only records the started intent; openNext is what builds the web page
        // activity, so the view lookup below needs this step first.
        HtmlActivity page = openNext(HtmlActivity.class);
        WebView web = page.findViewById(R.id.ui1_html_web_view);
        // The path is written without a leading slash because it is appended directly to baseUrl,
        // the same joining that post in OutgoingCallTest does after stripping its slash.
        assertEquals(server.baseUrl() + path, Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void memberCenterAndVipSheetLinksOpenTheServersPages() {
        MainActivity main = MeScreens.openMain();
        makeVip(server);

        tap(MeScreens.openMeTab(main).requireView().findViewById(R.id.account_view));
        MemberCenterActivity center = openNext(MemberCenterActivity.class);
        assertLinkOpens(center.findViewById(R.id.mc_text_level), 0, "web/privacy/#/protocol/privacy");

        tap(center.findViewById(R.id.mc_action_button));
        MSDialogAActivity sheet = openNext(MSDialogAActivity.class);
        assertLinkOpens(sheet.binding.mProtocolText, 0, "web/privacy/#/protocol/agreement");
    }
}
