/*
 * Holds one HTTP request and its response as a shared mutable pair for callers to pass between
 * steps; each getter returns whatever was last set, or null before any set, and only the request
 * accessors log.
 */
package com.qualario.gf.mtqa.app;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ECMUtil {
	private static Logger log = LoggerFactory.getLogger(ECMUtil.class);
	HttpUriRequest request = null;
	CloseableHttpResponse response = null;

	public HttpUriRequest getRequest() {
		log.info("getReuqest");
		return request;
	}

	public void setRequest(HttpUriRequest request) {
		log.info("setReuqest");
		this.request = request;
	}

	public CloseableHttpResponse getResponse() {
		return response;
	}

	public void setResponse(CloseableHttpResponse response) {
		this.response = response;
	}

}
