/*
 * The answer to a request for a verification code.
 */
package com.yd425.layout.bean.response;

public class GetVerifyResponse extends ResultWrapper {

}
