/*
 * Result of a bill-installment query, holding only a list of StatementInstallmentDTO entries.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.StatementInstallmentDTO;

import java.util.List;

/**
 * 合计账单分期结果查询
 */
public class RespBillStagingInquiry {
    public List<StatementInstallmentDTO> statementInstallmentList;
}
