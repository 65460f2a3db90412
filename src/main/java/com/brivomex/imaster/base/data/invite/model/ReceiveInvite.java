package com.brivomex.imaster.base.data.invite.model;

import com.brivomex.imaster.data.model.invite.count.InviteModel;

/**
 * 邀约统计中收到的邀约
 */
public class ReceiveInvite extends InviteModel {
}
