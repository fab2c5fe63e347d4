/*
 * Carries the same account fields as User, with Id in place of UserId, an extra AccessToken and no
 * LogId. It implements neither IJsonModel nor Serializable.
 */
package com.alnetia.app.model;

public class UserInfo {

    public int Id;
    public String  LoginName;              //登录名
    public String  Password;               //登录密码
    public String  Name;                   //用户名
    public String  Contacts;               //联系人
    public String  MobilePhone;
    public String  EMail;                  //电子邮箱
    public String  Address;                //地址
    public String  CompanyName;            //公司名称
    public byte    UserType;               //用户类型
    public String  SuperPassword;          //管理员密码
    public String  Province;               //所属省份
    public String  ZipCode;                //邮政编码
    public String Token;

    public String AccessToken;

    /**
     * Returns the normal-status label for every user, whatever the fields hold.
     */
    public String getStatusDesc(){
        return "正常";

    }

    /**
     * Labels its output "User{" and prints Id under the UserId key, so the text matches the format
     * of User.toString.
     */
    @Override
    public String toString() {
        return "User{" +
                "UserId='" + Id + '\'' +
                ", LoginName='" + LoginName + '\'' +
                ", Password='" + Password + '\'' +
                ", MobilePhone='" + MobilePhone + '\'' +
                '}';
    }
}
