/*
 * Serializable record of a member's id, avatar and nickname, all public strings.
 */
package com.dorrivik.xiandaojiashop.cuihttp;

import java.io.Serializable;

public class MemberBean implements Serializable {
    public String id;
    public String avatar;
    public String nickname;


}
