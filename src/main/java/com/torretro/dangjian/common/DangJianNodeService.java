package com.torretro.dangjian.common;

import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.RemoveChatSession;
import com.torretro.dangjian.data.node.HistorySessionResult;
import com.torretro.dangjian.data.node.Stick;
import com.torretro.dangjian.data.node.findSMessage.SMessage;
import com.torretro.dangjian.data.node.findmygroup.MyGroupResult;
import com.torretro.dangjian.data.node.groupchat.Invite;
import com.torretro.dangjian.data.node.groupchat.InviteResult;
import com.torretro.dangjian.data.node.smessage.PrivateSmessage;
import com.torretro.dangjian.data.node.smessage.PrivateSmessageResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DangJianNodeService {
    String Node_js = "http://app.server.example:10015/";

    /**
     * pageNum	int		必填	页码
     * limit	int		必填	每页数量
     * id	String	32	必填	群id
     */
    @FormUrlEncoded
    @POST(Node_js+"api/findGMessage")
    Call<List<SMessage>> findGmessage(@Field("id") String id,@Field("pageNum") int pageNum, @Field("limit") int limit);

    /**
     * 获取历史会话
     */
    @GET(Node_js+"api/historySession")
    Call<List<HistorySessionResult>> HistorySession();

    /**
     * 登录
     * @param loginName	String		必填	用户名
     * @param pwd		String		必填	密码
     */
    @FormUrlEncoded
    @POST(Node_js+"signIn")
    Call<BaseBean> SignIn(@Field("loginName") String loginName, @Field("pwd") String pwd);

    /**
     * 退出群聊
     * @param groupId	String	32	必填	群id
     * @param nickName	string		必填	自己的uid
     */
    @FormUrlEncoded
    @POST(Node_js+"api/exitGroup")
    Call<BaseBean> ExitGroup(@Field("id") String groupId, @Field("nickName") String nickName);


    /**
     * 踢人
     * @param groupId	String	32	必填	群id
     * @param id	string		必填	踢出者的ID
     * @param nickName	string		必填	被踢人的ID
     */
    @FormUrlEncoded
    @POST(Node_js+"api/reject")
    Call<BaseBean> RejectFromGroup(@Field("refId") String groupId, @Field("id") String id, @Field("nickName") String nickName);


    /**
     * 群聊更名
     * @param id	String	32	必填	群id
     * @param name	string		必填	群名
     */
    @FormUrlEncoded
    @POST(Node_js+"api/renameGroup")
    Call<BaseBean> RenameGroup(@Field("id") String id, @Field("name") String name);

    /**
     * 邀请其他人进入群聊
     * @param body
     * gid	String		必填	群id
     *         id	String		必填	邀请人
     *         invites	String		必填	被邀请人 用逗号分隔
     *         nickName
     *         groupName	STRING		必填	群名
     */
    @Headers("Content-Type:application/json")
    @POST(Node_js+"api/invite")
    Call<InviteResult> Invite(@Body Invite body);

    /**
     * 群聊
     */
    @Headers("Content-Type:application/json")
    @POST(Node_js+"api/gmessage")
    Call<PrivateSmessageResult> SendGmessage(@Body PrivateSmessage body);


    /**
     * 私聊
     */
    @Headers("Content-Type:application/json")
    @POST(Node_js+"api/smessage")
    Call<PrivateSmessageResult> SendSmessage(@Body PrivateSmessage body);

    /**
     *  删除会话
     * @param body RemoveChatSession
     *  String  from
     *             required: 必填
     *             to
     *             required: 必填
     *         type    1
     *             description:0 私聊
     *                         1 群聊
     *             required
     */
    @Headers("Content-Type:application/json")
    @POST(Node_js+"api/removeHistorySession")
    Call<BaseBean> RemoveHistorySession(@Body RemoveChatSession body);

    /**
     * 会话置顶或取消置顶
     */
    @Headers("Content-Type:application/json")
    @POST(Node_js+"api/stick")
    Call<BaseBean> Stick(@Body Stick body);

    /**pageNum	int		必填	页码
     * limit	int		必填	每页数量
     * refId	String	64	必填	对话id (群id 或对方id)
     */
    @FormUrlEncoded
    @POST(Node_js+"api/findSMessage")
    Call<List<SMessage>> findSMessage(@Field("refId") String id, @Field("pageNum") int pageNum, @Field("limit") int limit);

    /**
     * 清空历史未读消息
     * @param id String
     * @param type String
     */
    @FormUrlEncoded
    @POST(Node_js+"api/historySessionClearZero")
    Call<BaseBean> HistorySessionClearZero(@Field("id") String id, @Field("type") String type);

    /**
     * 查找我的群聊
     */
    @GET(Node_js+"api/findMyGroup")
    Call<List<MyGroupResult>> FindMyGroup();
}
