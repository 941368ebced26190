/*
 * Holds one promotion_record row: promo id, member number, status code and registration timestamp,
 * in the column order CGPDBManager reads from cursors. The constructors differ only in which
 * fields they fill. Any field not passed stays 0 or null, and the setters allow later changes.
 */
package com.ixrorio.hsp.cgp.db;

public class CGPDBObject {
	private int promoId; // 프로모션ID
	private String memberNo; // 멤버No
	private int status; // 상태 처리
	private String regDate; // 등록 일시(YYYYMMDDHHMMSS)

	public String getMemberNo() {
		return memberNo;
	}

	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}

	public int getPromoId() {
		return promoId;
	}

	public void setPromoId(int promoId) {
		this.promoId = promoId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public CGPDBObject(int promoId, int status) {
		this.promoId = promoId;
		this.status = status;
	}

	/**
	 * selectData uses this form for its not-found result, which leaves memberNo null.
	 */
	public CGPDBObject(int promoId, int status, String regDate) {
		this.promoId = promoId;
		this.status = status;
		this.regDate = regDate;
	}

	public CGPDBObject(int promoId, String memberNo, int status) {
		this.promoId = promoId;
		this.memberNo = memberNo;
		this.status = status;
	}

	/**
	 * CGPDBManager builds this form from each cursor row, with every field filled.
	 */
	public CGPDBObject(int promoId, String memberNo, int status, String regDate) {
		this.promoId = promoId;
		this.memberNo = memberNo;
		this.status = status;
		this.regDate = regDate;
	}

	@Override
	public String toString() {
		return "CGPDBObject [promoId=" + promoId + ", memberNo=" + memberNo + ", status=" + status + ", regDate=" + regDate + "]";
	}
}
