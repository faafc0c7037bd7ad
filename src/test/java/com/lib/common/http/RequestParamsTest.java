/*
 * Checks two ways that common parameters reach the server. The first test writes the body
 * CommonParams builds into an okio Buffer and parses it back with Gson, so the assertions see the
 * JSON exactly as sent. The second runs a real OkHttpClient call through
 * QueryParameterInterceptor, followed by a capturing interceptor. That interceptor answers 200
 * with an empty JSON object and does not proceed, so no connection is made and the rewritten URL
 * is recorded.
 */
package com.lib.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.common.utils.CommonParams;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The body every API call sends (CommonParams) and the query QueryParameterInterceptor adds. */
@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {

    @Test
    public void bodyKeepsCallerKeysAndAddsTheCommonOnes() throws Exception {
        // The caller's platform value 9 is there to show that the fixed value 2 replaces it. uuid
        // and page are expected to pass through as given.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("uuid", "device-1");
        map.put("platform", 9);
        map.put("page", 3);
        Buffer out = new Buffer();
        CommonParams.buildRequestBody(map).writeTo(out);
        JsonObject json = JsonParser.parseString(out.readUtf8()).getAsJsonObject();

        assertEquals(3, json.get("page").getAsInt());
        assertEquals("caller's uuid is kept", "device-1", json.get("uuid").getAsString());
        assertEquals("the fixed keys win over the caller's", 2, json.get("platform").getAsInt());
        for (String key : new String[] {"is_vpn_conn", "is_root", "pkg", "app_version", "channel"}) {
            assertTrue(key, json.has(key));
        }
    }

    @Test
    public void queryCarriesTheCommonParametersAndTheUid() throws Exception {
        // A one-element array, because a local captured by the lambda must be effectively final,
        // yet the lambda has to store the URL.
        HttpUrl[] seen = new HttpUrl[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new QueryParameterInterceptor())
                .addInterceptor(chain -> {
                    seen[0] = chain.request().url();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
                })
                .build();
        // Taken in whole seconds before the call, so the st check allows 2 seconds of drift. For
        // example, with before = 1000, st = 1001 passes and st = 1003 fails.
        long before = System.currentTimeMillis() / 1000;
        // Port 1 is not reached, because the capturing interceptor answers instead of calling
        // proceed. close releases the response body.
        client.newCall(new Request.Builder().url("http://127.0.0.1:1/user/my_info").build()).execute().close();

        HttpUrl url = seen[0];
        for (String key : new String[] {"pkg", "app_version", "os", "apiLevel", "networkType"}) {
            assertFalse(key, url.queryParameter(key) == null);
        }
        long st = Long.parseLong(url.queryParameter("st"));
        assertTrue("st is the time in seconds", Math.abs(st - before) <= 2);
        // uid must equal the session's current uid as a decimal string, whatever value the session
        // holds during the test.
        assertEquals(String.valueOf(com.lib.common.utils.UserSession.INSTANCE.getCurrentUid()), url.queryParameter("uid"));
    }
}
