/*
 * Calls three APIService endpoints synchronously against the local shop server and checks the
 * parsed replies. Shop.start runs before the service is built, so the server is listening when the
 * calls go out. Robolectric runs the class even though no screen is used.
 */
package com.talletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletor.Interface.APIService;
import com.talletor.Model.APIUrl;
import com.talletor.Model.SetterClient;
import com.talletor.Model.SetterLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class APIServiceTest {
    private APIService service;

    @Before
    public void connect() throws Exception {
        Shop.start();
        service = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(APIService.class);
    }

    @Test
    public void userLoginChecksThePassword() throws Exception {
        // execute() blocks until the reply is parsed; this call uses a valid mobile number and
        // password pair.
        SetterLogin login = service.userLogin("9000000002", "sales456").execute().body();
        // A successful login reports error as true in this API's replies.
        assertTrue(login.getError());
        assertEquals("2", login.getTbl_app_user_id());
        SetterLogin refused = service.userLogin("9000000002", "order123").execute().body();
        // The same number with the wrong password gives error false, with a message instead of a
        // user id.
        assertFalse(refused.getError());
        assertEquals("Invalid mobile number or password", refused.getMessage());
    }

    @Test
    public void getClientNameListsTheClients() throws Exception {
        SetterClient clients = service.getClientName().execute().body();
        assertEquals(3, clients.getData().size());
        // Index 2 is the third client, since this raw list has no placeholder; the placeholder is
        // added only by the activity. toString gives the client's name.
        assertEquals("City Mart", clients.getData().get(2).toString());
    }

    @Test
    public void getDashboardCountsTheSalesUsersClients() throws Exception {
        // The count depends on the sales user id passed: user "1" has two clients and user "2" has
        // one.
        assertEquals("2", service.getDashboard("1").execute().body().getClient_cnt());
        assertEquals("1", service.getDashboard("2").execute().body().getClient_cnt());
    }
}
