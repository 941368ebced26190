/*
 * Holds two address strings, cgpServerUrl and cgpWasUrl, with a no-arg constructor for
 * setter-based filling and a two-argument one; neither value is validated, and toString prints
 * both.
 */
package com.ixrorio.hsp.cgp.response;

/**
 * 서버정보를 얻어내기 위해 필요한 주소값
 */
public class CGPServerInfo {

	private String cgpServerUrl;
	private String cgpWasUrl;
	
	public CGPServerInfo(){
		
	}
	
	public CGPServerInfo(String cgpServerUrl, String cgpWasUrl){
		this.cgpServerUrl = cgpServerUrl;
		this.cgpWasUrl = cgpWasUrl;
	}
	
	public String getCgpServerUrl() {
		return cgpServerUrl;
	}

	public void setCgpServerUrl(String cgpServerUrl) {
		this.cgpServerUrl = cgpServerUrl;
	}

	public String getCgpWasUrl() {
		return cgpWasUrl;
	}

	public void setCgpWasUrl(String cgpWasUrl) {
		this.cgpWasUrl = cgpWasUrl;
	}
	
	@Override
	public String toString() {
		return "CGPServerInfo [cgpServerUrl=" + cgpServerUrl + ", cgpWasUrl="
				+ cgpWasUrl + "]";
	}
	
}
