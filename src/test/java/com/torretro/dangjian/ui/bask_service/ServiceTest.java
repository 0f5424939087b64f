/*
 * Runs the organisation service screens as a signed-in user. The first test supports a service
 * item, leaves messages and checks them on the server. The second opens another branch's service
 * page.
 */
package com.torretro.dangjian.ui.bask_service;

import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.ActStore;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Organisation services. */
public class ServiceTest extends AppTest {
    /**
     * Calls a server route as user 13800000001 and returns the JSON text, so checks can use
     * contains.
     */
    private String call(String route, Object... body) throws Exception {
        return ActStore.call(server, Accounts.user(server, "13800000001"), route, body).toString();
    }

    @Test
    public void supportMyServiceItemsAndLeaveAMessage() throws Exception {
        signedIn("13800000001", "Secret123!");
        // Submitting with nothing chosen must be refused.
        phone.tap("act_main_radiog3").tap("fr_Service").tap("right");
        assertTrue(phone.screen(), phone.toasts().contains("请最少参与1项"));
        phone.tap("支持").tap("right");
        assertTrue(phone.screen(), phone.toasts().contains("提交成功"));
        assertEquals("1", ((android.widget.TextView) phone.find("isl_supportNum")).getText().toString());
        // After a successful submit, the submit button is gone from the screen.
        assertFalse(phone.screen().contains("#right 提交"));
        // The server's detail for service 601 now shows one praise.
        assertTrue(call("POST /baoshi/showService/queryDetail", "serviceId", 601).contains("\"praiseNum\":1"));
        phone.tap("asl_send");
        assertTrue(phone.toasts().contains("请输入留言内容"));
        phone.type("asl_editText", "服务很贴心").tap("asl_send");
        assertTrue(call("POST /baoshi/showService/showServiceComment", "serviceId", 601).contains("服务很贴心"));
        phone.type("asl_editText", "再接再厉").tap("asl_send").back().tap("fr_Service").scroll("asl_recylerView"); // reopened, the floors keep their numbers
        assertTrue(phone.screen(), phone.screen().contains("1楼.服务很贴心") && phone.screen().contains("2楼.再接再厉"));
    }

    @Test
    public void browseAnotherOrganisationsService() {
        signedIn("13800000001", "Secret123!");
        String s = phone.tap("act_main_radiog3").tap("fr_otherOrg").tap("fr_otherOrg").screen(); // a second tap adds nothing
        // If the first and last index match, the branch name appears exactly once.
        assertEquals(s, s.indexOf("社区第一党支部亮服务"), s.lastIndexOf("社区第一党支部亮服务"));
        phone.tap("社区第一党支部亮服务");
        assertEquals(phone.screen(), ServiceListActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.screen().contains("老年人助餐") && phone.screen().contains("社区支部服务承诺。"));
    }
}
