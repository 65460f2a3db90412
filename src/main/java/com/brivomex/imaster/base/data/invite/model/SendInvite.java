package com.brivomex.imaster.base.data.invite.model;

import com.brivomex.imaster.data.model.invite.count.SendInviteModel;

/**
 * 邀约统计中发出的邀约
 */
public class SendInvite extends SendInviteModel {
}
