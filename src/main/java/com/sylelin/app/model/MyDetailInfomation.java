/*
 * Maps one flat JSON object of member details onto 34 String fields, one for each key constant in
 * the nested Attr class. newInstanceList parses the text, reads every key with optString and
 * passes the values by position to the all-arguments constructor. The getters and setters only
 * expose the stored strings, and toString joins all of them in declaration order. No value is
 * checked or converted, so each field keeps the exact text that optString produced.
 */
package com.sylelin.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDetailInfomation {

    /**
     * Every field is a String, whatever JSON type the value had; optString turns a number such as
     * 12 into "12", so callers that need a number must parse the text themselves.
     */
    private String member_old_login_ip;
    private String member_login_time;
    private String member_ww;
    private String member_avatar;
    private String is_buy;
    private String member_snsvisitnum;
    private String member_birthday;
    private String is_allowtalk;
    private String member_privacy;
    private String member_provinceid;
    private String member_credit;
    private String member_areaid;
    private String member_login_ip;
    private String member_qqopenid;
    private String freeze_predeposit;
    private String member_time;
    private String member_sex;
    private String member_sinaopenid;
    private String member_points;
    private String member_truename;
    private String member_email;
    private String member_login_num;
    private String member_id;
    private String member_old_login_time;
    private String member_state;
    private String member_qqinfo;
    private String member_passwd;
    private String member_qq;
    private String member_cityid;
    private String inform_allow;
    private String member_name;
    private String member_areainfo;
    private String available_predeposit;
    private String member_sinainfo;
    /**
     * The getters return null only on an instance from the no-arg constructor whose field was
     * never set; an instance built by newInstanceList holds "" for each key the JSON lacked.
     */
    public String getMember_old_login_ip() {
        return member_old_login_ip;
    }
    /**
     * Each setter overwrites its one field without any check, so null or empty strings are stored
     * as given.
     */
    public void setMember_old_login_ip(String member_old_login_ip) {
        this.member_old_login_ip = member_old_login_ip;
    }
    public String getMember_login_time() {
        return member_login_time;
    }
    public void setMember_login_time(String member_login_time) {
        this.member_login_time = member_login_time;
    }
    public String getMember_ww() {
        return member_ww;
    }
    public void setMember_ww(String member_ww) {
        this.member_ww = member_ww;
    }
    public String getMember_avatar() {
        return member_avatar;
    }
    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }
    public String getIs_buy() {
        return is_buy;
    }
    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }
    public String getMember_snsvisitnum() {
        return member_snsvisitnum;
    }
    public void setMember_snsvisitnum(String member_snsvisitnum) {
        this.member_snsvisitnum = member_snsvisitnum;
    }
    public String getMember_birthday() {
        return member_birthday;
    }
    public void setMember_birthday(String member_birthday) {
        this.member_birthday = member_birthday;
    }
    public String getIs_allowtalk() {
        return is_allowtalk;
    }
    public void setIs_allowtalk(String is_allowtalk) {
        this.is_allowtalk = is_allowtalk;
    }
    public String getMember_privacy() {
        return member_privacy;
    }
    public void setMember_privacy(String member_privacy) {
        this.member_privacy = member_privacy;
    }
    public String getMember_provinceid() {
        return member_provinceid;
    }
    public void setMember_provinceid(String member_provinceid) {
        this.member_provinceid = member_provinceid;
    }
    public String getMember_credit() {
        return member_credit;
    }
    public void setMember_credit(String member_credit) {
        this.member_credit = member_credit;
    }
    public String getMember_areaid() {
        return member_areaid;
    }
    public void setMember_areaid(String member_areaid) {
        this.member_areaid = member_areaid;
    }
    public String getMember_login_ip() {
        return member_login_ip;
    }
    public void setMember_login_ip(String member_login_ip) {
        this.member_login_ip = member_login_ip;
    }
    public String getMember_qqopenid() {
        return member_qqopenid;
    }
    public void setMember_qqopenid(String member_qqopenid) {
        this.member_qqopenid = member_qqopenid;
    }
    public String getFreeze_predeposit() {
        return freeze_predeposit;
    }
    public void setFreeze_predeposit(String freeze_predeposit) {
        this.freeze_predeposit = freeze_predeposit;
    }
    public String getMember_time() {
        return member_time;
    }
    public void setMember_time(String member_time) {
        this.member_time = member_time;
    }
    public String getMember_sex() {
        return member_sex;
    }
    public void setMember_sex(String member_sex) {
        this.member_sex = member_sex;
    }
    public String getMember_sinaopenid() {
        return member_sinaopenid;
    }
    public void setMember_sinaopenid(String member_sinaopenid) {
        this.member_sinaopenid = member_sinaopenid;
    }
    public String getMember_points() {
        return member_points;
    }
    public void setMember_points(String member_points) {
        this.member_points = member_points;
    }
    public String getMember_truename() {
        return member_truename;
    }
    public void setMember_truename(String member_truename) {
        this.member_truename = member_truename;
    }
    public String getMember_email() {
        return member_email;
    }
    public void setMember_email(String member_email) {
        this.member_email = member_email;
    }
    public String getMember_login_num() {
        return member_login_num;
    }
    public void setMember_login_num(String member_login_num) {
        this.member_login_num = member_login_num;
    }
    public String getMember_id() {
        return member_id;
    }
    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }
    public String getMember_old_login_time() {
        return member_old_login_time;
    }
    public void setMember_old_login_time(String member_old_login_time) {
        this.member_old_login_time = member_old_login_time;
    }
    public String getMember_state() {
        return member_state;
    }
    public void setMember_state(String member_state) {
        this.member_state = member_state;
    }
    public String getMember_qqinfo() {
        return member_qqinfo;
    }
    public void setMember_qqinfo(String member_qqinfo) {
        this.member_qqinfo = member_qqinfo;
    }
    public String getMember_passwd() {
        return member_passwd;
    }
    public void setMember_passwd(String member_passwd) {
        this.member_passwd = member_passwd;
    }
    public String getMember_qq() {
        return member_qq;
    }
    public void setMember_qq(String member_qq) {
        this.member_qq = member_qq;
    }
    public String getMember_cityid() {
        return member_cityid;
    }
    public void setMember_cityid(String member_cityid) {
        this.member_cityid = member_cityid;
    }
    public String getInform_allow() {
        return inform_allow;
    }
    public void setInform_allow(String inform_allow) {
        this.inform_allow = inform_allow;
    }
    public String getMember_name() {
        return member_name;
    }
    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }
    public String getMember_areainfo() {
        return member_areainfo;
    }
    public void setMember_areainfo(String member_areainfo) {
        this.member_areainfo = member_areainfo;
    }
    public String getAvailable_predeposit() {
        return available_predeposit;
    }
    public void setAvailable_predeposit(String available_predeposit) {
        this.available_predeposit = available_predeposit;
    }
    public String getMember_sinainfo() {
        return member_sinainfo;
    }
    public void setMember_sinainfo(String member_sinainfo) {
        this.member_sinainfo = member_sinainfo;
    }
    /**
     * Leaves all 34 fields null until the setters fill them.
     */
    public MyDetailInfomation() {
        super();
    }
    /**
     * All parameters are Strings in a fixed order, and newInstanceList must pass its values in
     * exactly that order. Swapping two of them still compiles but stores each value under the
     * wrong field, so keep the field list, this parameter list, the call site and Attr in step
     * when adding or removing a field.
     */
    public MyDetailInfomation(String member_old_login_ip,
            String member_login_time, String member_ww, String member_avatar,
            String is_buy, String member_snsvisitnum, String member_birthday,
            String is_allowtalk, String member_privacy,
            String member_provinceid, String member_credit,
            String member_areaid, String member_login_ip,
            String member_qqopenid, String freeze_predeposit,
            String member_time, String member_sex, String member_sinaopenid,
            String member_points, String member_truename, String member_email,
            String member_login_num, String member_id,
            String member_old_login_time, String member_state,
            String member_qqinfo, String member_passwd, String member_qq,
            String member_cityid, String inform_allow, String member_name,
            String member_areainfo, String available_predeposit,
            String member_sinainfo) {
        // Each parameter is copied unchanged into the field of the same name; this constructor
        // does no parsing or defaulting of its own.
        super();
        this.member_old_login_ip = member_old_login_ip;
        this.member_login_time = member_login_time;
        this.member_ww = member_ww;
        this.member_avatar = member_avatar;
        this.is_buy = is_buy;
        this.member_snsvisitnum = member_snsvisitnum;
        this.member_birthday = member_birthday;
        this.is_allowtalk = is_allowtalk;
        this.member_privacy = member_privacy;
        this.member_provinceid = member_provinceid;
        this.member_credit = member_credit;
        this.member_areaid = member_areaid;
        this.member_login_ip = member_login_ip;
        this.member_qqopenid = member_qqopenid;
        this.freeze_predeposit = freeze_predeposit;
        this.member_time = member_time;
        this.member_sex = member_sex;
        this.member_sinaopenid = member_sinaopenid;
        this.member_points = member_points;
        this.member_truename = member_truename;
        this.member_email = member_email;
        this.member_login_num = member_login_num;
        this.member_id = member_id;
        this.member_old_login_time = member_old_login_time;
        this.member_state = member_state;
        this.member_qqinfo = member_qqinfo;
        this.member_passwd = member_passwd;
        this.member_qq = member_qq;
        this.member_cityid = member_cityid;
        this.inform_allow = inform_allow;
        this.member_name = member_name;
        this.member_areainfo = member_areainfo;
        this.available_predeposit = available_predeposit;
        this.member_sinainfo = member_sinainfo;
    }

    /**
     * Returns one instance, or null in two cases: the text parses to an object with no keys
     * ("{}"), or parsing throws JSONException, whose stack trace is then printed. An object with
     * any key yields an instance even if none of the expected keys are present; all 34 fields are
     * then "".
     */
    public static MyDetailInfomation newInstanceList(String jsonString){
        MyDetailInfomation result = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // length() counts every key, including keys this class never reads, so {"other":1}
            // still passes the check below.
            int size = jsonObject.length();

            if(size > 0){
                // Each optString call reads one Attr key and returns "" when the key is missing.
                // The order of the 34 calls must match the constructor's parameters one to one;
                // the first call fills member_old_login_ip and the last fills member_sinainfo.
                result = new MyDetailInfomation(jsonObject.optString(Attr.member_old_login_ip),
                        jsonObject.optString(Attr.member_login_time),
                        jsonObject.optString(Attr.member_ww),
                        jsonObject.optString(Attr.member_avatar),
                        jsonObject.optString(Attr.is_buy),
                        jsonObject.optString(Attr.member_snsvisitnum),
                        jsonObject.optString(Attr.member_birthday),
                        jsonObject.optString(Attr.is_allowtalk),
                        jsonObject.optString(Attr.member_privacy),
                        jsonObject.optString(Attr.member_provinceid),
                        jsonObject.optString(Attr.member_credit),
                        jsonObject.optString(Attr.member_areaid),
                        jsonObject.optString(Attr.member_login_ip),
                        jsonObject.optString(Attr.member_qqopenid),
                        jsonObject.optString(Attr.freeze_predeposit),
                        jsonObject.optString(Attr.member_time),
                        jsonObject.optString(Attr.member_sex),
                        jsonObject.optString(Attr.member_sinaopenid),
                        jsonObject.optString(Attr.member_points),
                        jsonObject.optString(Attr.member_truename),
                        jsonObject.optString(Attr.member_email),
                        jsonObject.optString(Attr.member_login_num),
                        jsonObject.optString(Attr.member_id),
                        jsonObject.optString(Attr.member_old_login_time),
                        jsonObject.optString(Attr.member_state),
                        jsonObject.optString(Attr.member_qqinfo),
                        jsonObject.optString(Attr.member_passwd),
                        jsonObject.optString(Attr.member_qq),
                        jsonObject.optString(Attr.member_cityid),
                        jsonObject.optString(Attr.inform_allow),
                        jsonObject.optString(Attr.member_name),
                        jsonObject.optString(Attr.member_areainfo),
                        jsonObject.optString(Attr.available_predeposit),
                        jsonObject.optString(Attr.member_sinainfo)
                        );
            }
        } catch (JSONException e) {
            // Catching the exception here turns bad input into a null return instead of a thrown
            // error, so callers must check the result for null.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each constant's value equals its own name and is the exact JSON key that newInstanceList
     * looks up; changing a value changes which key is read for that field.
     */
    public static class Attr{
        public static final String member_old_login_ip = "member_old_login_ip";
        public static final String member_login_time = "member_login_time";
        public static final String member_ww = "member_ww";
        public static final String member_avatar = "member_avatar";
        public static final String is_buy = "is_buy";
        public static final String member_snsvisitnum = "member_snsvisitnum";
        public static final String member_birthday = "member_birthday";
        public static final String is_allowtalk = "is_allowtalk";
        public static final String member_privacy = "member_privacy";
        public static final String member_provinceid = "member_provinceid";
        public static final String member_credit = "member_credit";
        public static final String member_areaid = "member_areaid";
        public static final String member_login_ip = "member_login_ip";
        public static final String member_qqopenid = "member_qqopenid";
        public static final String freeze_predeposit = "freeze_predeposit";
        public static final String member_time = "member_time";
        public static final String member_sex = "member_sex";
        public static final String member_sinaopenid = "member_sinaopenid";
        public static final String member_points = "member_points";
        public static final String member_truename = "member_truename";
        public static final String member_email = "member_email";
        public static final String member_login_num = "member_login_num";
        public static final String member_id = "member_id";
        public static final String member_old_login_time = "member_old_login_time";
        public static final String member_state = "member_state";
        public static final String member_qqinfo = "member_qqinfo";
        public static final String member_passwd = "member_passwd";
        public static final String member_qq = "member_qq";
        public static final String member_cityid = "member_cityid";
        public static final String inform_allow = "inform_allow";
        public static final String member_name = "member_name";
        public static final String member_areainfo = "member_areainfo";
        public static final String available_predeposit = "available_predeposit";
        public static final String member_sinainfo = "member_sinainfo";
    }

    @Override
    public String toString() {
        // Builds one line of name=value pairs for every field in declaration order; fields that
        // are still null print as "null".
        return "MyStore [member_old_login_ip=" + member_old_login_ip
                + ", member_login_time=" + member_login_time + ", member_ww="
                + member_ww + ", member_avatar=" + member_avatar + ", is_buy="
                + is_buy + ", member_snsvisitnum=" + member_snsvisitnum
                + ", member_birthday=" + member_birthday + ", is_allowtalk="
                + is_allowtalk + ", member_privacy=" + member_privacy
                + ", member_provinceid=" + member_provinceid
                + ", member_credit=" + member_credit + ", member_areaid="
                + member_areaid + ", member_login_ip=" + member_login_ip
                + ", member_qqopenid=" + member_qqopenid
                + ", freeze_predeposit=" + freeze_predeposit
                + ", member_time=" + member_time + ", member_sex=" + member_sex
                + ", member_sinaopenid=" + member_sinaopenid
                + ", member_points=" + member_points + ", member_truename="
                + member_truename + ", member_email=" + member_email
                + ", member_login_num=" + member_login_num + ", member_id="
                + member_id + ", member_old_login_time="
                + member_old_login_time + ", member_state=" + member_state
                + ", member_qqinfo=" + member_qqinfo + ", member_passwd="
                + member_passwd + ", member_qq=" + member_qq
                + ", member_cityid=" + member_cityid + ", inform_allow="
                + inform_allow + ", member_name=" + member_name
                + ", member_areainfo=" + member_areainfo
                + ", available_predeposit=" + available_predeposit
                + ", member_sinainfo=" + member_sinainfo + "]";
    }



}
