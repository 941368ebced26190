package com.ixrorio.hsp;

/**
 * 랭킹 점수 정보를 나타내는 클래스입니다.
 */
public final class HSPScore {

	/**
	 * 점수
	 */
	protected double mScore;

	/**
	 * 순위
	 */
	protected int mGrade;

	/**
	 * 순위 변동
	 */
	protected int mChangeGrade;

	/**
	 * 회원 번호
	 */
	protected long mMemberNo;

	/**
	 * 추가 데이터
	 */
	protected String mExtraData;

	HSPScore(double score, int grade, int changeGrade, long memberNo, String extraData) {
		mScore = score;
		mGrade = grade;
		mChangeGrade = changeGrade;
		mMemberNo = memberNo;
		mExtraData = extraData;
	}

	/**
	 * 점수를 돌려 줍니다.
	 */
	public double getScore() {
		return mScore;
	}

	/**
	 * 순위를 돌려 줍니다.
	 */
	public int getGrade() {
		return mGrade;
	}

	/**
	 * 순위 변동을 돌려 줍니다.
	 */
	public int getChangeGrade() {
		return mChangeGrade;
	}

	/**
	 * 회원 번호를 돌려 줍니다.
	 */
	public long getMemberNo() {
		return mMemberNo;
	}

	/**
	 * 추가 데이터를 돌려 줍니다.
	 */
	public String getExtraData() {
		return mExtraData;
	}

	@Override
	public String toString() {
		return "HSPScore [Score=" + mScore + ", Grade=" + mGrade + ", ChangeGrade=" + mChangeGrade + ", MemberNo="
				+ mMemberNo + ", ExtraData=" + mExtraData + "]";
	}
}
