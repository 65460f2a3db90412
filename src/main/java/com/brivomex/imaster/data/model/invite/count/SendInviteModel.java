package com.brivomex.imaster.data.model.invite.count;

/**
 * 发出的邀约数量
 */
public class SendInviteModel extends InviteModel {
}
