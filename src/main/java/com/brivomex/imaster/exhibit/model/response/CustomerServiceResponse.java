package com.brivomex.imaster.exhibit.model.response;

/**
 * 分配的客服（单个），字段同 CustomerServiceNewResponse
 */
public class CustomerServiceResponse extends CustomerServiceNewResponse {
}
