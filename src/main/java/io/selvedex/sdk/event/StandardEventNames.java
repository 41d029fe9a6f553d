/*
 * Each construction builds a fresh set of standard event name strings, grouped as session, user,
 * game, membership, e-commerce, push and in-app message. The HashSet gives fast membership checks
 * but no defined iteration order. eventNames is public and mutable, so changes made on one
 * instance do not affect the others.
 */
package io.selvedex.sdk.event;

import java.util.HashSet;

/**
 *  앱내에서 사용되는 표준 이벤트들을 정의해 놓은 클래스
 */
public class StandardEventNames {

    public HashSet<String> eventNames;

    public StandardEventNames() {
        // The set ends with 32 distinct names; adding a name that is already present changes
        // nothing.
        eventNames = new HashSet<String>();

        //세션 관리
        eventNames.add("start_session");
        eventNames.add("end_session");

        //유저 관리
        eventNames.add("daily_first_open");
        eventNames.add("user_property_changed");
        eventNames.add("login");
        eventNames.add("logout");
        eventNames.add("deeplink_open");
        eventNames.add("adid_changed");

        //게임 관련
        eventNames.add("level_achieved");
        eventNames.add("tutorial_completed");
        eventNames.add("character_created");
        eventNames.add("stage_cleared");

        //회원 관리
        eventNames.add("sign_up");
        eventNames.add("use_credit");
        eventNames.add("app_update");
        eventNames.add("invite");

        //E-commerce 관련
        eventNames.add("purchase");
        // The e-commerce group is the largest, with thirteen names from purchase through
        // paymentinfo_added.
        eventNames.add("refund");
        eventNames.add("add_to_cart");
        eventNames.add("add_to_wishlist");
        eventNames.add("product_view");
        eventNames.add("category_view");
        eventNames.add("review_order");
        eventNames.add("search");
        eventNames.add("share");
        eventNames.add("view_home");
        eventNames.add("list_view");
        eventNames.add("cart_view");
        eventNames.add("paymentinfo_added");

        //PUSH 관련
        eventNames.add("set_push");
        eventNames.add("open_push");

        //IAM 관련
        eventNames.add("in_app_message_action");
    }
}
