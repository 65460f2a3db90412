/*
 * Carries the details of an invited party (id, company name, user name, IM account and avatar),
 * plus an optional user account id, in a mutable holder with a getter and setter for each field.
 * The two constructors differ only in whether userAccountId is filled in.
 */
package com.brivomex.imaster.exhibit.entity;

public class InvitationIntentExtra {
	private String invitedId;
	private String invitedCorpName;
	private String invitedUserName;
	private String invitedIM;
	private String invitedAvatar;
	private String userAccountId;


	/**
	 * Leaves userAccountId null, so callers that need it must use the six-argument constructor or
	 * setUserAccountId.
	 */
	public InvitationIntentExtra(String invitedId, String invitedCorpName,
								 String invitedUserName, String invitedIM, String invitedAvatar) {
		this.invitedId = invitedId;
		this.invitedCorpName = invitedCorpName;
		this.invitedUserName = invitedUserName;
		this.invitedIM = invitedIM;
		this.invitedAvatar = invitedAvatar;
	}


	/**
	 * Takes the same arguments in the same order as the five-argument form, with userAccountId
	 * added last.
	 */
	public InvitationIntentExtra(String invitedId, String invitedCorpName,
								 String invitedUserName, String invitedIM, String invitedAvatar, String userAccountId) {
		this.invitedId = invitedId;
		this.invitedCorpName = invitedCorpName;
		this.invitedUserName = invitedUserName;
		this.invitedIM = invitedIM;
		this.invitedAvatar = invitedAvatar;
		this.userAccountId = userAccountId;
	}

	public String getUserAccountId() {
		return userAccountId;
	}

	public void setUserAccountId(String userAccountId) {
		this.userAccountId = userAccountId;
	}

	public String getInvitedId() {
		return invitedId;
	}

	public void setInvitedId(String invitedId) {
		this.invitedId = invitedId;
	}

	public String getInvitedCorpName() {
		return invitedCorpName;
	}

	public void setInvitedCorpName(String invitedCorpName) {
		this.invitedCorpName = invitedCorpName;
	}

	public String getInvitedUserName() {
		return invitedUserName;
	}

	public void setInvitedUserName(String invitedUserName) {
		this.invitedUserName = invitedUserName;
	}

	public String getInvitedIM() {
		return invitedIM;
	}

	public void setInvitedIM(String invitedIM) {
		this.invitedIM = invitedIM;
	}

	public String getInvitedAvatar() {
		return invitedAvatar;
	}

	public void setInvitedAvatar(String invitedAvatar) {
		this.invitedAvatar = invitedAvatar;
	}
}
