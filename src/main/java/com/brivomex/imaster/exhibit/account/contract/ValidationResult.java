/*
 * Result callback pair: Success with no input, Error with a hint.
 */
package com.brivomex.imaster.exhibit.account.contract;

/**
 * 资料验证结果
 */
public interface ValidationResult {
    Boolean Success();

    Boolean Error(String hint);
}
