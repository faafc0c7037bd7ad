package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static com.selretor.meet.MeScreens.openNext;
import static com.selretor.meet.MeScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;
import com.lib.common.activity.HtmlActivity;
import com.lib.common.http.ApiService;
import com.lib.mine.activity.AboutActivity;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import server.LocalServer;

/** The splash's policy links and About's rows open the web page screen on a page of the app's server. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private LocalServer server;

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiService.BASE_URL_PROPERTY);
    }

    /** The page's screen shows the title and loads the address; the server answers that address with its page. */
    private void assertShowsServerPage(HtmlActivity page, String path, String title) throws Exception {
        String url = server.baseUrl() + path;
        WebView web = page.findViewById(R.id.ui1_html_web_view);
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(title));
        }
    }

    @Test
    public void splashPrivacyLinkAndAboutAgreementRowOpenTheirPages() throws Exception {
        server = GuestLoginTest.startServerOnAFreshInstall();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::getInitialized);
        TextView links = splash.findViewById(R.id.textSplashTop);
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[0].onClick(links);
        assertShowsServerPage(openNext(HtmlActivity.class), "web/privacy/#/protocol/privacy", "Privacy Policy");

        tap(MeScreens.openMeTab(MeScreens.openMain()).requireView().findViewById(R.id.about_view));
        AboutActivity about = openNext(AboutActivity.class);
        tap(about.findViewById(R.id.first_info));
        assertShowsServerPage(openNext(HtmlActivity.class), "web/privacy/#/protocol/agreement", "User Agreement");
    }
}
