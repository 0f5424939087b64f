package com.torretro.dangjian.data.review;

/**
 * 提交选票
 */
public class PostCandidate {
    //    content (string, optional): 选票内容 ,
    //    id (integer, optional): 选票ID ,
    //    isAgree (string, optional): 是否同意 ,
    //    isOtherRecommendation (string, optional): 是否其他推荐 ,
    //    recommendedDeputySecretary (string, optional): 是否推荐为副书记 ,
    //    recommendedMember (string, optional): 是否推荐为班子成员 ,
    //    recommendedSecretary (string, optional): 是否推荐为书记
    public long id;
    public String content;

    /**
     * By default this recommends as member only and is not agreed. Set each flag to change that.
     */
    public String recommendedMember = "Y";
    public String recommendedSecretary = "N";
    public String recommendedDeputySecretary = "N";
    public String isAgree = "N";
    public String isOtherRecommendation = "N";
}
