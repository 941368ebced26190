package com.ixrorio.hsp.util.contact;

/**
 * 단말 연락처에 해당하는 HSP 회원 번호.
 */
public class ContactItem {
	private final long memberNo;

	ContactItem(long memberNo) {
		this.memberNo = memberNo;
	}

	/**
	 * 연락처의 HSP 회원 번호를 반환한다. 회원이 아니면 0.
	 */
	public long getMemberNo() {
		return memberNo;
	}
}
