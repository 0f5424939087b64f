/*
 * Declares the app server's HTTP API as a Retrofit service interface. Each method maps one
 * endpoint to a typed Call, naming its verb, path and how each argument is bound. The converter
 * the Retrofit instance is built with turns request and response beans to and from the wire. A
 * caller invokes a method on the generated proxy, gets an unsent Call, and runs it with execute or
 * enqueue; the interface itself holds no state. Most paths are absolute and start with /baoshi,
 * while a few omit the leading slash and so resolve against the base URL's path rather than its
 * host root. Several endpoints are declared more than once with different request or response
 * types, such as /baoshi/mobilelogin, /baoshi/task/queryTask, /baoshi/mobile/dynamic/save and
 * /baoshi/rConfigure/getConfigStatus, so the method chosen decides only how the same exchange is
 * typed.
 */
package com.torretro.dangjian.common;

import com.google.gson.JsonArray;
import com.torretro.dangjian.Entiy.ActivityScanBean;
import com.torretro.dangjian.Entiy.BaskServiceListBean;
import com.torretro.dangjian.Entiy.OnlyFindActScore;
import com.torretro.dangjian.Entiy.OrganizationBean;
import com.torretro.dangjian.Entiy.OtherListBean;
import com.torretro.dangjian.Entiy.PageInfoOnly;
import com.torretro.dangjian.Entiy.PostCommentService;
import com.torretro.dangjian.Entiy.PostReceiveRewards;
import com.torretro.dangjian.Entiy.QrCodeScanActivityBean;
import com.torretro.dangjian.Entiy.QrCodeScanParms;
import com.torretro.dangjian.Entiy.QueryBaskServiceList;
import com.torretro.dangjian.Entiy.ReviewScoreListBean;
import com.torretro.dangjian.Entiy.RewardsListBean;
import com.torretro.dangjian.Entiy.RewardsType;
import com.torretro.dangjian.Entiy.ScoreListBean;
import com.torretro.dangjian.Entiy.ServiceCommentListBean;
import com.torretro.dangjian.Entiy.ServiceForPartyBean;
import com.torretro.dangjian.Entiy.ShowPromiseBean;
import com.torretro.dangjian.Entiy.UnReceiveRewardsBean;
import com.torretro.dangjian.Entiy.VoteDetailBean;
import com.torretro.dangjian.Entiy.VoteListBean;
import com.torretro.dangjian.Entiy.queryStudyTypeBean;
import com.torretro.dangjian.Entiy.queryStudyTypeparems;
import com.torretro.dangjian.adapter.QueryRewardsDetails;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.Learn.Learn;
import com.torretro.dangjian.data.Learn.LearnList;
import com.torretro.dangjian.data.Learn.QueryRecordListBean;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.PostActIdToVote;
import com.torretro.dangjian.data.PostPartPromise;
import com.torretro.dangjian.data.PostServiceComment;
import com.torretro.dangjian.data.PostVote;
import com.torretro.dangjian.data.QueryServiceComment;
import com.torretro.dangjian.data.Register.BranchList;
import com.torretro.dangjian.data.Register.PartyList;
import com.torretro.dangjian.data.Register.TeamList;
import com.torretro.dangjian.data.RequestBean;
import com.torretro.dangjian.data.VersionBean;
import com.torretro.dangjian.data.VersionDeviceCount;
import com.torretro.dangjian.data.act.ActDetailBean;
import com.torretro.dangjian.data.act.ActJoinResult;
import com.torretro.dangjian.data.act.ActMemberListBean;
import com.torretro.dangjian.data.act.ActPostChioceOrg;
import com.torretro.dangjian.data.act.ActResultBean;
import com.torretro.dangjian.data.act.ActScore;
import com.torretro.dangjian.data.act.ActShow;
import com.torretro.dangjian.data.act.ActType;
import com.torretro.dangjian.data.act.ActivityPointList;
import com.torretro.dangjian.data.act.ActivitySignUp;
import com.torretro.dangjian.data.act.CreatingGroupBeans;
import com.torretro.dangjian.data.act.CreatingGroupParms;
import com.torretro.dangjian.data.act.PostAct;
import com.torretro.dangjian.data.act.PostAllScore;
import com.torretro.dangjian.data.act.QueryActMember;
import com.torretro.dangjian.data.act.RequestScoreLlist;
import com.torretro.dangjian.data.act.ShareToDynamic;
import com.torretro.dangjian.data.act.ShowActivityListParms;
import com.torretro.dangjian.data.act.Tag;
import com.torretro.dangjian.data.act.comment.ActComment;
import com.torretro.dangjian.data.act.show.ActivityShowResult;
import com.torretro.dangjian.data.act.show.QueryActivityShow;
import com.torretro.dangjian.data.carousel.FindPicture;
import com.torretro.dangjian.data.dynamic.Dynamic;
import com.torretro.dangjian.data.dynamic.DynamicListBean;
import com.torretro.dangjian.data.dynamic.DynamicTeam;
import com.torretro.dangjian.data.dynamic.comment.CommentComment;
import com.torretro.dangjian.data.dynamic.comment.CommentDynamic;
import com.torretro.dangjian.data.main.FindOrganization;
import com.torretro.dangjian.data.main.FindOrganizationResult;
import com.torretro.dangjian.data.main.MobileLogin;
import com.torretro.dangjian.data.main.Register;
import com.torretro.dangjian.data.main.ResetPassword;
import com.torretro.dangjian.data.main.UpdateSelfPasswd;
import com.torretro.dangjian.data.main.ValiCode;
import com.torretro.dangjian.data.main.Version;
import com.torretro.dangjian.data.remind.QueryRemind;
import com.torretro.dangjian.data.remind.RemindHimReview;
import com.torretro.dangjian.data.remind.RemindRequest;
import com.torretro.dangjian.data.remind.RemindResponse;
import com.torretro.dangjian.data.remind.RemindResultBean;
import com.torretro.dangjian.data.review.GetNewVote;
import com.torretro.dangjian.data.review.GetTeamMembers;
import com.torretro.dangjian.data.review.LoadScoreData;
import com.torretro.dangjian.data.review.POSTAddTask;
import com.torretro.dangjian.data.review.POSTQueryTask;
import com.torretro.dangjian.data.review.POSTReviewType;
import com.torretro.dangjian.data.review.ParamsDemocracyReview;
import com.torretro.dangjian.data.review.ParamsInitiateReviewByMe;
import com.torretro.dangjian.data.review.ParamsReviewType;
import com.torretro.dangjian.data.review.PostVoteTask;
import com.torretro.dangjian.data.review.SaveNewVoteData;
import com.torretro.dangjian.data.review.VoteData;
import com.torretro.dangjian.data.review.result.FindNotice;
import com.torretro.dangjian.data.review.result.InitiateReviewResultBean;
import com.torretro.dangjian.data.review.result.InviteReviewTeamMembers;
import com.torretro.dangjian.data.review.result.QueryTask;
import com.torretro.dangjian.data.review.result.ReviewDetail;
import com.torretro.dangjian.data.review.result.ReviewNoticeBean;
import com.torretro.dangjian.data.review.result.ReviewResult;
import com.torretro.dangjian.data.review.result.ReviewState;
import com.torretro.dangjian.data.review.result.UnFinishedReviewListBean;
import com.torretro.dangjian.data.review.taskIsCan.TaskIsCan;
import com.torretro.dangjian.data.review.taskIsCan.TaskIsCanResult;
import com.torretro.dangjian.data.sys.AboutUsResult;
import com.torretro.dangjian.data.sys.AllRemindCount;
import com.torretro.dangjian.data.sys.Feedback;
import com.torretro.dangjian.data.sys.SysDictQuery;
import com.torretro.dangjian.data.team.CreateTeam;
import com.torretro.dangjian.data.team.GetTeamApproveAll;
import com.torretro.dangjian.data.team.GetTeamList;
import com.torretro.dangjian.data.team.GetTeamUserList;
import com.torretro.dangjian.data.team.ListResultBean;
import com.torretro.dangjian.data.team.ManageTeamsResultBean;
import com.torretro.dangjian.data.team.TeamApprove;
import com.torretro.dangjian.data.team.TeamResultBean;
import com.torretro.dangjian.data.team.TeamTagListResultBean;
import com.torretro.dangjian.data.team.TeamUserDelete;
import com.torretro.dangjian.data.team.TeamUserinfoBean;
import com.torretro.dangjian.data.user.PostPromiseWall;
import com.torretro.dangjian.data.user.UpUserInfo;
import com.torretro.dangjian.data.user.UserImageBean;
import com.torretro.dangjian.data.user.user;
import com.torretro.dangjian.data.vcreatpoint.BingPhonOrEmailParm;
import com.torretro.dangjian.data.vcreatpoint.QrCodeScanVisitPoint;
import com.torretro.dangjian.data.vcreatpoint.QrCodeScanVisitPointParms;
import com.torretro.dangjian.data.vcreatpoint.RankingBean;
import com.torretro.dangjian.data.vcreatpoint.RankingParms;
import com.torretro.dangjian.data.vcreatpoint.ResultYearBean;
import com.torretro.dangjian.data.vcreatpoint.VisitEvaluateBean;
import com.torretro.dangjian.data.vcreatpoint.VisitEvaluateBean2;
import com.torretro.dangjian.data.vcreatpoint.VisitOrderDetailBean;
import com.torretro.dangjian.data.vcreatpoint.VisitOrderDetailBeanParms;
import com.torretro.dangjian.data.vcreatpoint.VisitPointBean;
import com.torretro.dangjian.data.vcreatpoint.VisitPointDetailBean;
import com.torretro.dangjian.data.vcreatpoint.VisitPointDetailListBean;
import com.torretro.dangjian.data.vcreatpoint.VisitPointDetailListBeanParms;
import com.torretro.dangjian.data.vcreatpoint.VisitPointDetailTopParms;
import com.torretro.dangjian.data.vcreatpoint.VisitPointParms;
import com.torretro.dangjian.data.vcreatpoint.VisitPointRatingParms;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DangJianService {
    @Headers("Content-Type: application/json")
    @POST("/baoshi/activityShow/create")
    Call<BaseBean> ActivityShow(@Body ActShow act);

    /**
     * This method and ActivitySignUp are the only ones whose header names charset=UTF-8. Because
     * the header becomes the body's media type, the server sees that charset here, while the other
     * JSON posts send none.
     */
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("/baoshi/console/team/queryInterestTeam")
    Call<OrganizationBean> obtainOrganization(@Body ActPostChioceOrg postChioceOrg);

    /**
     * Sends the Register bean to /baoshi/register and types the reply only as BaseBean, the plain
     * type that most write calls here also return.
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/register")
    Call<BaseBean> Register(@Body Register register);

    /**
     * Goes to the register controller's updateSelfPasswd. This differs from resetPwd, which posts
     * a ResetPassword to /baoshi/mobile/account/user/updateSelfPasswd and returns
     * ResetPassword.ResultBean, so a caller must pick the method whose path matches its bean.
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/register/updateSelfPasswd")
    Call<BaseBean> updateSelfPasswd(@Body UpdateSelfPasswd updateSelfPasswd);

    /**
     * The path holds no user id, so only the UpUserInfo body says what to update; the reply is
     * BaseBean.
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/mobile/webUser/update")
    Call<BaseBean> UpUserDetail(@Body UpUserInfo upUserInfo);

    /**
     * Saves a promise posted as PostPartPromise. getPromiseDetail reads promises back from a
     * separate endpoint, findNewPromise, with a PostPromiseWall body.
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/mobile/webUser/savePromise")
    Call<BaseBean> AddPartyPromise(@Body PostPartPromise partPromise);

    /**
     * The id string fills {id} and is URL-encoded by Retrofit, so a value holding a slash stays
     * one encoded segment rather than adding a path level.
     */
    @GET("/baoshi/mobile/webUser/userDetail/{id}")
    Call<user> UserDetail(@Path("id") String id);

    /**
     * Takes no parameters; the response is converted straight into AboutUsResult.
     */
    @GET("/baoshi/api/companyOrg/detail")
    Call<AboutUsResult> GetAboutUsResult();

    /**
     * Each map key becomes the name of one multipart part and its RequestBody that part's content,
     * so several fields or files travel in one request. The reply is a raw Gson JsonArray that the
     * caller walks itself rather than a bean.
     */
    @Multipart
    @POST("/baoshi/upload")
    Call<JsonArray> uploadpics(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("/baoshi/upload")
    Call<JsonArray> uploadpic(@Part MultipartBody.Part file);

    /**
     * Posts a Feedback bean; the reply is typed only as BaseBean.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/feedback/create")
    Call<BaseBean> Feedback(@Body Feedback act);

    /**
     * This path has no leading slash, so Retrofit resolves it against the whole base URL,
     * including any path segment the base holds. The absolute /baoshi paths instead replace the
     * base path, so the two forms reach the same place only when the base URL ends at its root.
     */
    @Headers("Content-Type: application/json")
    @POST("baoshi/mobile/activity/createActivity")
    Call<BaseBean> PostActivity(@Body PostAct act);

    /**
     * Fetches one team by id into TeamResultBean, the same type the team list calls wrap in
     * ListResultBean.
     */
    @GET("/baoshi/mobile/team/{id}")
    Call<TeamResultBean> GetTeamDetail(@Path("id") String id);

    /**
     * The body named teamApprove is a GetTeamList query. The same type also drives
     * FollowTeamResult and JoinTeamResult, so these three lists differ only by endpoint.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/team/list")
    Call<ListResultBean<TeamResultBean>> GetTeamList(@Body GetTeamList teamApprove);

    /**
     * Sends no body, so the server alone decides which teams come back; the reply is a bare JSON
     * array mapped to List<ManageTeamsResultBean>.
     */
    @GET("/baoshi/mobile/team/manageTeams")
    Call<List<ManageTeamsResultBean>> ManageTeams();

    /**
     * Lists a team's members from a GetTeamUserList body. The rows come back in
     * ListResultBean<TeamUserinfoBean>, the same wrapper the team lists use.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/team/member/list")
    Call<ListResultBean<TeamUserinfoBean>> GetMember(@Body GetTeamUserList teamApprove);

    /**
     * Approves a member from a TeamApprove body and returns BaseBean. GetTeamApproveAll posts to
     * approveall instead and returns a list of TeamUserinfoBean.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/team/member/approve")
    Call<BaseBean> TeamApprove(@Body TeamApprove teamApprove);

    /**
     * Removes a member described by a TeamUserDelete body; it is a POST with a JSON body, not an
     * HTTP DELETE.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/team/member/delete")
    Call<BaseBean> TeamUserDelete(@Body TeamUserDelete teamApprove);

    /**
     * Returns a top-level JSON array mapped to List<TeamTagListResultBean>; there are no paging
     * parameters.
     */
    @GET("/baoshi/mobile/team/type/list")
    Call<List<TeamTagListResultBean>> GetTeamTagList();

    /**
     * Creates a team from the CreateTeam body; the reply is typed only as BaseBean.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/team/createTeam")
    Call<BaseBean> CreateTeam(@Body CreateTeam createTeam);

    /**
     * A GET that changes state on the server. The argument fills {teamId} whatever its Java name,
     * and calling again sends the same request again.
     */
    @GET("/baoshi/mobile/team/follow/{teamId}")
    Call<BaseBean> FollowTeam(@Path("teamId") String userId);

    /**
     * The undo of FollowTeam, on deleteFollow, with the argument bound to {teamId} the same way.
     */
    @GET("/baoshi/mobile/team/deleteFollow/{teamId}")
    Call<BaseBean> DelFollowTeam(@Path("teamId") String userId);

    /**
     * The first argument fills {teamId} and the second {type}, each URL-encoded. For example,
     * JoinTeam("12", "1") requests /baoshi/mobile/team/member/saveteamMemberTemp/12/1.
     */
    @GET("/baoshi/mobile/team/member/saveteamMemberTemp/{teamId}/{type}")
    Call<BaseBean> JoinTeam(@Path("teamId") String userId,@Path("type") String type);

    /**
     * Posts the same GetTeamList body as GetTeamList, but to followList.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/team/followList")
    Call<ListResultBean<TeamResultBean>> FollowTeamResult(@Body GetTeamList teamApprove);

    /**
     * Posts the same GetTeamList body to joinTeam and returns ListResultBean<TeamResultBean>, like
     * the other two team lists.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/team/joinTeam")
    Call<ListResultBean<TeamResultBean>> JoinTeamResult(@Body GetTeamList teamApprove);
    /**
     * Separate from UserDetail, though it shares the /baoshi/mobile/webUser prefix. This call hits
     * img/{id} and maps the reply to UserImageBean.
     */
    @GET("/baoshi/mobile/webUser/img/{id}")
    Call<UserImageBean> GetUserImageFromId(@Path("id") String userId);

    /**
     * Posts to /baoshi/task/queryTask, the endpoint QueryTask also uses with a POSTQueryTask body
     * and a ListResultBean<QueryTask> reply. This method types the same exchange as
     * ParamsDemocracyReview in and UnFinishedReviewListBean out.
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/task/queryTask")
    Call<UnFinishedReviewListBean> queryDemocracyReviewTask(@Body ParamsDemocracyReview paramsDemocracyReview);

    /**
     * Both the request and the reply type are nested in ResetPassword. The path is the mobile
     * account one, not the register path that updateSelfPasswd uses.
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/mobile/account/user/updateSelfPasswd")
    Call<ResetPassword.ResultBean> resetPwd(@Body ResetPassword body);
    /**
     * Logs in with a MobileLogin body and converts the reply to MobileLogin.ResultBean.
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/mobilelogin")
    Call<MobileLogin.ResultBean> login(@Body MobileLogin body);
    /**
     * Posts the same body to the same endpoint as login but declares an okhttp3.Call. A caller
     * handling it therefore works with OkHttp's Call API and the raw response, not a converted
     * MobileLogin.ResultBean.
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/mobilelogin")
    okhttp3.Call sessionInvalidlogin(@Body MobileLogin body);

    /**
     * The account string is sent as query parameter str; for example, "12345" produces
     * /baoshi/register/getValidateCodeForRegister?str=12345.
     */
    @GET("/baoshi/register/getValidateCodeForRegister")
    Call<BaseBean> getValidateCodeForRegister(@Query("str") String account);

    /**
     * Uses the same str query binding as getValidateCodeForRegister, but requests a password-reset
     * code.
     */
    @GET("/baoshi/register/getValidateCodeForResetPwd")
    Call<BaseBean> getValidateCodeForResetPwd(@Query("str") String account);

    /**
     * Uses the same str query binding for a binding code. validateCodeForBinding later posts the
     * received code back in a ValiCode body.
     */
    @GET("/baoshi/register/getValidateCodeForBinding")
    Call<BaseBean> getValidateCodeForBinding(@Query("str") String account);
    /**
     * Version and getVersion call the same GET endpoint. They differ only in the bean the JSON is
     * converted into: Version here and VersionBean in getVersion.
     */
    @GET("/baoshi/api/version/android")
    Call<Version> Version();

    /**
     * Converts the reply to VersionBean, the same type getNewVersion(String) returns for a version
     * named in the path.
     */
    @GET("/baoshi/api/version/android")
    Call<VersionBean> getVersion();

    /**
     * The version string fills {version}, so "2.1" requests /baoshi/api/version/2.1/android. The
     * name is overloaded by getNewVersion() with no arguments, which Java picks by argument count;
     * dropping the argument therefore switches to /baoshi/rConfigure/getConfigStatus and a
     * ReviewState reply.
     */
    @GET("/baoshi/api/version/{version}/android")
    Call<VersionBean> getNewVersion(@Path("version") String version);

    /**
     *  记录设备版本信息
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/device/addDevice")
    Call<BaseBean> saveVersionDeviceCount(@Body VersionDeviceCount body);

    /**
     * Lists an activity's members from a QueryActMember body into ActMemberListBean.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi//mobile/activity/member/list")
    Call<ActMemberListBean> queryActMember(@Body QueryActMember body);

    /**
     * getScoreList and getVoteList take the same LoadScoreData body but post to the grade and vote
     * result endpoints. They yield ReviewScoreListBean and VoteListBean.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/grade/queryAllGradeResult")
    Call<ReviewScoreListBean> getScoreList(@Body LoadScoreData data);

    /**
     * The vote counterpart of getScoreList, using the same LoadScoreData body.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/vote/queryAllVoteResult")
    Call<VoteListBean> getVoteList(@Body LoadScoreData data);

    /**
     * Saving a vote converts the reply to VoteDetailBean, the same type getVoteDetailByVoteId
     * returns, rather than BaseBean.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/vote/save")
    Call<VoteDetailBean> postVote(@Body PostVoteTask postVote);

    /**
     * Saves team vote data from SaveNewVoteData. getNewVoteData reads it back from
     * teamVote/queryVoteDetail.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/teamVote/save")
    Call<BaseBean> saveNewVoteData(@Body SaveNewVoteData saveVoteData);

    /**
     * The gradeId string fills the path. The reply is ScoreListBean, the same type
     * getActScoreDetail returns when it selects by activity in a body.
     */
    @GET("/baoshi/grade/queryGradeResult/{gradeId}")
    Call<ScoreListBean> getScoreDetail(@Path("gradeId") String gradeid);

    /**
     * Selects scores through a RequestScoreLlist body instead of a path id, returning the same
     * ScoreListBean as getScoreDetail.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/grade/queryGradeResultByActivityId")
    Call<ScoreListBean> getActScoreDetail(@Body RequestScoreLlist data);

    /**
     * The int voteId is written into the path as decimal text, so 7 requests
     * /baoshi/vote/queryVoteResult/7.
     */
    @GET("/baoshi/vote/queryVoteResult/{voteId}")
    Call<VoteDetailBean> getVoteDetailByVoteId(@Path("voteId") int voteId);

    /**
     * Looks up the same VoteDetailBean as getVoteDetailByVoteId, but by a PostActIdToVote body
     * sent to queryVoteResultByActivityId.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/vote/queryVoteResultByActivityId")
    Call<VoteDetailBean> getVoteDetailByActId(@Body PostActIdToVote  data);

    /**
     * Reads team vote detail from a GetNewVote body into VoteData, the read side of
     * saveNewVoteData.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/teamVote/queryVoteDetail")
    Call<VoteData> getNewVoteData(@Body GetNewVote  data);

    /**
     * 活动加入的评分
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/activity/score/save")
    Call<BaseBean> ActivitySaveScore(@Body ActScore act);
    /**
     * The batch form of TeamApprove. It returns a bare JSON array mapped to
     * List<TeamUserinfoBean>, where TeamApprove returns BaseBean.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/team/member/approveall")
    Call<List<TeamUserinfoBean>> GetTeamApproveAll(@Body GetTeamApproveAll approveAll);
    /**
     * 查询活动评分
     */
    @GET("/baoshi/mobile/activity/findActivityScore/{activityId}")
    Call<OnlyFindActScore> FindActivity(@Path("activityId") String activityId);
    /**
     *   查询所有分数
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/activityPoint/list")
    Call<ActivityPointList.ResultBean> ActivityPointList(@Body ActivityPointList act);
    /**
     * 报名
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/activityPoint/pointActivity")
    Call<ActivityPointList.ResultBean> ActivityPointAointActivity(@Body ActivityPointList act);


    /**
     * 获取学习材料资源
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/materials/queryMaterials")
    Call<LearnList.ResultBean> QueryMaterials(@Body LearnList act);
    /**
     * 获取概括信息
     */
    @GET("/baoshi/materials/query/{id}")
    Call<Learn.ResultBean> QueryMaterials(@Path("id") int id);

    /**
     * 征集信息
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/materials/queryMaterialsPointUser")
    Call<LearnList.ResultBean> QueryMaterialsPointUser(@Body LearnList act);
    /**
     *   学习或参加活动记录
     *
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/materials/queryRecord")
    Call<QueryRecordListBean> QueryLearnRecord(@Body LearnList act);
    /**
     * 选择学习的资源分类
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/materials/queryStudyType")
    Call<queryStudyTypeBean> queryStudyTypeList(@Body queryStudyTypeparems levels);
    /**
     * 获取积分(活动)
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/activityPoint/showActivityList")
    Call<ActivityPointList.ResultBean> showActivityList(@Body ShowActivityListParms ac);
    /**
     * 意愿墙
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/webUser/findNewPromise")
    Call<ShowPromiseBean> getPromiseDetail(@Body PostPromiseWall act);
    /**
     *  查询审核类型
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/rDictionaries/query")
    Call<ParamsReviewType> QueryReviewType(@Body POSTReviewType reviewType);

    /**
     * Takes no arguments and returns the counts in AllRemindCount. SetOneRemindHasReaded and
     * SetAllMessagesWereRead act on the same /baoshi/mobile/remind family.
     */
    @GET("/baoshi/mobile/remind/allRemindCount")
    Call<AllRemindCount> AllRemindCount();

    /**
     *  举办活动的队伍
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/activity/list")
    Call<ListResultBean<ActResultBean>> GetTeamActivityList(@Body ActivityPointList act);


    /**
     *  活动收藏
     */
    @GET("/baoshi/mobile/activity/collect/saveOrdelete/{activityId}")
    Call<BaseBean> ActivityCollectSaveOrDelete(@Path("activityId") int activityId);

    /**
     *  学习资料收藏
     */
    @GET("/baoshi/materials/collect/saveOrdelete/{courseId}")
    Call<BaseBean> Materialscollect(@Path("courseId") int courseId);

    /**
     *  查询学习资料收藏列表
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/materials/user/collect/list")
    Call<LearnList.ResultBean> MaterialscollectList(@Body LearnList act);


    /**
     *   查询活动收藏
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/activity/user/collect/list")
    Call<ActivityPointList.ResultBean> ActivityUserCollectList(@Body ActivityPointList act);

    /**
     *   查询活动加入
     */
    @Headers("Content-Type: application/json")
    @POST("baoshi/mobile/activity/joinActivity")
    Call<ActivityPointList.ResultBean> ActivityUserJoinList(@Body ActivityPointList act);

    /**
     *   查询活动发布
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/activity/createActivityList")
    Call<ActivityPointList.ResultBean> ActivityUserPostList(@Body ActivityPointList act);
    /**
     *   查询动态发布
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/dynamic/user/list")
    Call<DynamicListBean> UserPostDynamicList(@Body Dynamic act);

    /**
     *   查询我的动态
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/dynamic/team/list")
    Call<DynamicListBean> DynamicTeamList(@Body Dynamic act);

    /**
     *   发布动态
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/dynamic/save")
    Call<BaseBean> PostDynamicSave(@Body DynamicTeam act);

    /**
     *   点赞
     */
    @GET("/baoshi/mobile/dynamic/praise/saveOrdelete/{dynamicId}")
    Call<BaseBean> PraiseSaveOrdelete(@Path("dynamicId") String dynamicId);

    /**
     *   点赞
     */
    @GET("/baoshi/activityShow/praise/saveOrdelete/{activityShowId}")
    Call<BaseBean> ActPraiseSaveOrdelete(@Path("activityShowId") String activityShowId);
    /**
     *   删除
     */
    @GET("/baoshi/mobile/dynamic/delete/{id}")
    Call<BaseBean> DynamicDelete(@Path("id") int dynamicId);

    /**
     *   评论
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/dynamic/comment/save")
    Call<BaseBean> CommentDynamic(@Body CommentDynamic act);


    /**
     *   评论他人
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/dynamic/comment/save")
    Call<BaseBean> CommentComment(@Body CommentComment act);

    /**
     *   删除评论
     */
    @GET("/baoshi/mobile/dynamic/comment/delete")
    Call<BaseBean> CommentDelete(@Query("id") String id);

    /**
     *   团队星火发布
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/activity/creatingGroup")
    Call<CreatingGroupBeans> creatingGroup(@Body CreatingGroupParms parms);

    /**
     *   活动报名
     */
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("/baoshi/mobile/activity/signUp")
    Call<ActJoinResult> ActivitySignUp(@Body ActivitySignUp activitySignUp);

    /**
     *   活动签到
     */
    @GET("/baoshi/mobile/activity/sign/{activityId}")
    Call<BaseBean> Activitysign(@Path("activityId") String activityId);

    /**
     *  分享到动态
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/dynamic/save")
    Call<BaseBean> ShareToDynamic(@Body ShareToDynamic request);

    /**
     * 动态图片下载
     * @param fileUrl 文件地址
     * @return Call
     */
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    /**
     * Posts an ActComment to the activity comment endpoint. This is separate from the dynamic
     * comment path that CommentDynamic and CommentComment share.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/activity/comment/save")
    Call<BaseBean> ActivityComment(@Body ActComment com);

    /**
     * 根据id查询活动详情
     */
    @GET("/baoshi/mobile/activity/{id}")
    @Headers("Content-Type: application/json")
    Call<ActDetailBean> GetActivityDetail(@Path("id") int id);

    /**
     * 查询活动简要信息
     */
    @GET("/baoshi/mobile/activity/showInformation/{activityId}")
    Call<ActivityScanBean> getActivitySimpleInfo(@Path("activityId") String activityId);

    /**
     * 加入活动
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/activity/joinActivity")
    Call<ActivityPointList.ResultBean> ActivityJoinActivity(@Body PageInfo act);
    /**
     *   发起审核任务
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/task/addTask")
    Call<BaseBean> initiateReviewTask(@Body POSTAddTask reviewType);

    /**
     *  审核进度管理
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/task/showReviewProgress")
    Call<InitiateReviewResultBean> getInitiateReviewByMe(@Body ParamsInitiateReviewByMe params);

    /**
     *  提醒
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/remind/list")
    Call<ListResultBean<RemindResultBean>> QueryRemind(@Body QueryRemind request);

    /**
     *  查询任务
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/task/queryTask")
    Call<ListResultBean<QueryTask>> QueryTask(@Body POSTQueryTask request);

    /**
     *  查询审核详情
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/review/queryReviewDetail")
    Call<BaseBean> QueryReviewDetail(@Body ReviewDetail request);

    /**
     *  发送提醒
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/hRConfigure/sendReminder")
    Call<BaseBean> sendRemindAboutReview(@Body RemindHimReview request);

    /**
     *  当前登录用户的审核通知
     */
    @GET("/baoshi//hRConfigure/queryByLoginUser")
    Call<ReviewNoticeBean> getReviewNotice();

    /**
     *  审核批次结果
     */
    @GET("/baoshi/hRConfigure/showBatch")
    Call<ReviewResult> getReviewResult();

    /**
     * Overloads getNewVersion(String) by argument count but hits a different endpoint. That
     * endpoint is the same one FindNotice calls, with the reply typed as ReviewState here and as
     * FindNotice there.
     */
    @GET("/baoshi/rConfigure/getConfigStatus")
    Call<ReviewState> getNewVersion();
    /**
     *  查询活动展示
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/activityShow/query")
    Call<ListResultBean<ActivityShowResult>> Queryactivityshow(@Body QueryActivityShow request);

    /**
     *  获取展示的类型
     *
     */
    @GET("/baoshi/sysDict/getActivityType")
    Call<ActType> getActivityType();

    /**
     *  查询所有的标签
     *
     */
    @GET("/baoshi/tag/{tag}")
    Call<List<Tag>> QueryTag(@Path("tag") int tag);
    /**
     *  所有的队
     *
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/partyCommittee/partyList")
    Call<List<PartyList.ResultBean>> PartyList(@Body PartyList partys);

    /**
     *  分团委查询支部
     *
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/partyCommittee/branchList")
    Call<List<BranchList.ResultBean>> BranchList(@Body BranchList partys);
    /**
     * 系统字典查询
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/sysDict/query")
    Call<JsonArray> SysDictQuery(@Body SysDictQuery partys);
    /**
     *  分团委查询队
     *
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/team/queryTeamSortName")
    Call<List<TeamList.ResultBean>> TeamList(@Body TeamList partys);

    /**
     *  所在支部和组织总名、失败说明
     *
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/partyCommittee/findOrganizationInformationByBranchId")
    Call<FindOrganizationResult> FindOrganization(@Body FindOrganization father);

    /**
     *  提醒
     */
    @Headers("Content-Type: application/json")
    @POST("baoshi/activityShow/queryRemindCount")
    Call<RemindResponse> queryRemindCount(@Body RemindRequest request);

    /**
     *  审核 是否审核合格
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/task/isCan")
    Call<TaskIsCanResult> TaskIsCan(@Body TaskIsCan isCan);
    /**
     *  获取通知
     */
    @GET("/baoshi/rConfigure/getConfigStatus")
    Call<FindNotice> FindNotice();

    /**
     *  亮点展示
     */
    @GET("/baoshi/mobile/pictureCarouse/findPictureCarouse/{imageid}")
    Call<List<FindPicture>> FindPictureCarouse(@Path("imageid") String imageid);

    /**
     *  单条提醒已读
     */
    @GET("/baoshi/mobile/remind/setOneRemindHasReaded/{id}")
    Call<BaseBean> SetOneRemindHasReaded(@Path("id") int id);

    /**
     *  一次全部已读
     */
    @GET("/baoshi/mobile/remind/setAllMessagesWereRead")
    Call<BaseBean> SetAllMessagesWereRead();

    //登出
    @GET("/baoshi/mobilelogout")
    Call<BaseBean> LoginOut();


    /**
     *  获取颁奖的信息
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/prize/queryMyPrize")
    Call<RewardsListBean> queryUserRewards(@Body PageInfoOnly pageInfo);
    /**
     *  领取奖励
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi//prize/receivePrize")
    Call<BaseBean> receiveRewards(@Body PostReceiveRewards pageInfo);

    /**
     *  获取未领颁奖的信息
     */
    @GET("/baoshi/prize/notReceivedNum")
    Call<UnReceiveRewardsBean> getUnReceiveRewars();

    /**
     *  绑定手机
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/webUser/bindingPhoneNumber")
    Call<BaseBean> bindingPhoneNumber(@Body BingPhonOrEmailParm bingPhon);
    /**
     *  绑定email
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/webUser/bindingEmail")
    Call<BaseBean> bindingEmail(@Body BingPhonOrEmailParm bingPhon);

    /**
     *  校验绑定验证码
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/register/validateCodeForBinding")
    Call<BaseBean> validateCodeForBinding(@Body ValiCode bingPhon);

    /**
     *  获取服务党员列表
     */
    @GET("/baoshi/showService/queryServiceForParty")
    Call<ServiceForPartyBean> getServiceForParty();


    /**
     *  获取晒服务领取列表
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/showService/queryShowServiceForAPP")
    Call<OtherListBean> queryOtherServices(@Body PageInfoOnly pageInfo);

    /**
     *  查询晒服务详情
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/showService/queryDetail")
    Call<BaskServiceListBean> queryBaskServiceList(@Body QueryBaskServiceList request);


    /**
     *  获取评论列表
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/showService/showServiceComment")
    Call<ServiceCommentListBean> queryServiceComment(@Body QueryServiceComment request);

    /**
     *  提交报名信息
     */
    @POST("/baoshi/partyApply/add")
    Call<BaseBean> AddPartyApply(@Body RequestBean request);

    /**
     *  提交服务评论
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/showService/comment/save")
    Call<BaseBean> postServiceComment(@Body PostServiceComment request);

    /**
     * Posts GetTeamMembers to showTeamMembers and types the reply as InviteReviewTeamMembers, not
     * the ListResultBean<TeamUserinfoBean> that GetMember returns.
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/mobile/team/showTeamMembers")
    Call<InviteReviewTeamMembers> GetReviewTeamMember(@Body GetTeamMembers body);

    /**
     *  评论服务
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/showService/commentService")
    Call<BaseBean> commitServiceJoin(@Body PostCommentService request);

    /**
     *颁奖详情
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/prizeType/queryPrizeByType")
    Call<RewardsType> queryRewardsDetails(@Body QueryRewardsDetails request);

    /**
     *创建投票
     */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/vote/createVote")
    Call<BaseBean> createVote(@Body PostVote request);
        /**
         *  对不同的人进行不同的评分(   团队星火 )
         */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/grade/save")
    Call<BaseBean> postScore(@Body PostAllScore t);

    /**
     * 推荐书籍和文章的扫码详情
     *
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/qrCode/scanQrCode")
    Call<QrCodeScanActivityBean> queryVisitByContent(@Body QrCodeScanParms parms);

    /**
     * 拜访月度点
     *
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/visit/queryVisitForAPP")
    Call<VisitPointBean> queryVisitForManagement(@Body VisitPointParms parms);

    /**
     * 拜访月度点详情
     * 拜访列表加载数据
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/visit/queryVisitDetailById")
    Call<VisitPointDetailBean> queryVisitDetailById(@Body VisitPointDetailTopParms parms);


    /**
     * 拜访通过二维码扫描进行的详情
     * 章节
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/visitBatch/queryVisitBatch")
    Call<VisitPointDetailListBean> queryVisitBatch(@Body VisitPointDetailListBeanParms parms);


    /**
     * 根据visitBatchId获取拜访点内容
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/visit/queryVisitById")
    Call<QrCodeScanVisitPoint> queryVisitById(@Body QrCodeScanVisitPointParms parms);
/**
* 评分接口
* */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/visitEvaluate/scoreSave")
    Call<BaseBean> scoreSave(@Body VisitPointRatingParms parms);
    /**
     * 提交（军号党旗）拜访评价
     * */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/visitEvaluate/visitEvaluate")
    Call<BaseBean> visitEvaluate(@Body VisitEvaluateBean2 parms);
    /**
     * 评价接口
     * */
    @Headers("Content-Type: application/json")
    @POST("/baoshi/visitEvaluate/evaluateSave")
    Call<BaseBean> evaluateSave(@Body VisitEvaluateBean parms);

    /**
     * 查询结果年份
     */
    @GET("/baoshi//visitResult/findResultYear")
    Call<ResultYearBean> findResultYear();

    /**
     * 扫码成功后查询评价的内容列表
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/visitEvaluate/queryEvaluateList")
    Call<VisitOrderDetailBean> queryEvaluateList(@Body VisitOrderDetailBeanParms parms);


    /**
     * 查看服务拜访列表 分专业调用
     */
    @Headers("Content-Type:application/json")
    @POST("/baoshi/visit/queryVisitChart")
    Call<RankingBean> queryVisitChart(@Body RankingParms parms);

}
