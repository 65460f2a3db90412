/*
 * Prepares the on-device state of a returning user who is signed in. as marks the tips and cache
 * version as seen, and saves a fully completed UserInfoNew for exhibition 1 through
 * UserInfoSaveTask. It then sets the login flag and stores a token that AppHandlers.signIn obtains
 * from the given server. visitor and exhibitor are two fixed seed users built this way.
 */
package com.brivomex.imaster.exhibit;

import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.task.UserInfoSaveTask;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

import server.AppHandlers;
import server.BackendServer;

/**
 * An app that has run before with a seed user signed in to exhibition 1: the user record a login
 * keeps on the device (a fully registered visitor, or an exhibitor's employee) and a live session on
 * the stand-in.
 */
public final class SignedIn {

    private SignedIn() {
    }

    /** The visitor 20001 (visitor record 30001, approved and paid). */
    public static UserInfoNew visitor(BackendServer server) {
        return as(server, "20001", "VISITOR", "30001", null);
    }

    /** The exhibitor 20002 (employee 50001 of exhibitor 40001). */
    public static UserInfoNew exhibitor(BackendServer server) {
        return as(server, "20002", "ACTOR", "50001", "40001");
    }

    /**
     * A null exhibitorId means a user without an exhibitor record, which clears only the
     * exhibitor-registration flag; all other completion flags are set to true.
     */
    public static UserInfoNew as(BackendServer server, String userId, String subjectType, String subjectId, String exhibitorId) {
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
        UserInfoNew user = new UserInfoNew();
        user.setUserAccountId(userId);
        user.setSubjectType(subjectType);
        user.setSubjectId(subjectId);
        user.setExhibitorId(exhibitorId);
        user.setExhibitionId("1");
        user.setProjectId("101");
        user.setLanguageType("cn");
        user.setTouristUser(false);
        user.setAuditState("APPROVE");
        user.setCompleteVisitor(true);
        user.setCompleteVisitorRegister(true);
        user.setCompleteExhibitionRegistration(true);
        user.setCompleteQuestionnaire(true);
        user.setCompletePaid(true);
        user.setCompleteExhibitorRegister(exhibitorId != null);
        new UserInfoSaveTask(user).saveData();
        SharePreferHelper.setLoginState();
        // The token comes from the server's sign-in, so the server passed in must be the one the
        // app is pointed at.
        SharePreferHelper.putToken(AppHandlers.signIn(server, userId, "1", subjectType));
        return user;
    }
}
