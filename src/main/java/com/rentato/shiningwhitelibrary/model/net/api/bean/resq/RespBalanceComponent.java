/*
 * Balance response for one cycle, with a status, a message, a response time and a list of
 * BalCompValDTO entries.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BalCompValDTO;

import java.util.List;

public class RespBalanceComponent {
  public String cycleNo;//---账期号
  public String status;//---调用后的状态码
  public String message;//---调用返回后的描述信息
  public String responseTime;//--应答时间
  public List<BalCompValDTO> bcvDtoList;
}
