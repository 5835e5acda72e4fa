/*
 * Turns a discount rule, given as string fields, into display text and computes the discount for a
 * price. The rule type is one of four string codes: none, percentage off, two-tier full reduction,
 * and per-step reduction. Each method branches on that code. describeRule and describeLimit build
 * Chinese labels for the rule and its minimum-spend and cap limits. calculateDiscount returns the
 * amount to subtract, clamped by an optional cap.
 */
package com.norsarel.fanbeiapp.module.pay;

import android.text.TextUtils;

import com.telterel.utils.DecimalUtils;
import com.telterel.utils.FormatUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CouponDiscountUtils {
    //折扣类型
    public static String TYPE_NONE = "0"; //无优惠
    public static String TYPE_DISCOUNT = "1"; //打折
    public static String TYPE_FULL_REDUCE = "2"; //满减
    public static String TYPE_STEP_REDUCE = "3"; //阶梯满减

    /**
     * 描述优惠规则
     * @param type 折扣类型
     * @param firstPrice 第一个金额
     * @param firstMoney 第一个优惠金额
     */
    public static String describeRule(String type, String firstPrice, String firstMoney){
        // This pattern drops trailing zeros, so "100.50" shows as "100.5" and "100.00" as "100".
        DecimalFormat df = new DecimalFormat( "###################.###########" );//格式化小数
        String discountinfo = "";

        // If any argument is empty, the result is an empty string, whatever the type.
        if(TextUtils.isEmpty(type) || TextUtils.isEmpty(firstPrice) || TextUtils.isEmpty(firstMoney)){
            return discountinfo;
        }

        // firstPrice is parsed before the type is checked, so a non-numeric firstPrice throws
        // NumberFormatException even for TYPE_NONE.
        String firstPriceFormat = df.format((new BigDecimal(firstPrice)));

        if (type.equals(TYPE_NONE)) {
            return discountinfo; //无优惠规则
        }else if(type.equals(TYPE_DISCOUNT)){//打折优惠
            if (!TextUtils.isEmpty(firstMoney)) {
                // firstMoney is the fraction taken off, and the label shows the remaining tenths.
                // For example, 0.2 gives 10×(1−0.2)=8, which is passed to formatAmount with one
                // decimal place.
                String firstMoneys = FormatUtils.formatAmount(1, (10.0*(1-Double.valueOf(firstMoney).doubleValue()))+"");
                // A value of zero or less, such as firstMoney "1" giving 0, leaves the label
                // empty.
                if (0.0 < Double.parseDouble(firstMoneys)) {
                    discountinfo = firstMoneys + "折";
                }
            }
        }else if (type.equals(TYPE_FULL_REDUCE)){//全场满减
            String firstMoneys = df.format((new BigDecimal(firstMoney)));
            // Example: firstPrice "100" and firstMoney "20" give "满100减20元".
            discountinfo = "满" + firstPriceFormat +"减"+  firstMoneys + "元";
        }else if (type.equals(TYPE_STEP_REDUCE)){
            String firstMoneys = df.format((new BigDecimal(firstMoney)));
            // Example: the same inputs give "每满100减20元", which matches the per-step multiplication
            // in calculateDiscount.
            discountinfo = "每满" + firstPriceFormat +"减"+  firstMoneys + "元";
        }
        return discountinfo;
    }


    /**
     * 描述优惠限制
     */
    public static String describeLimit(String firstPrice, String secondPrice, String type){
        // The "0" pattern rounds limits to whole yuan for display.
        DecimalFormat df = new DecimalFormat( "0" );//格式化小数
        String limit = "";
        //空值按 0 处理，避免解析异常
        Double firstPriceL = Double.parseDouble(TextUtils.isEmpty(firstPrice) ? "0" : firstPrice);
        Double secondPriceL = Double.parseDouble(TextUtils.isEmpty(secondPrice) ? "0" : secondPrice);
        if(TextUtils.equals(type, CouponDiscountUtils.TYPE_DISCOUNT)//打折
                || TextUtils.equals(type, CouponDiscountUtils.TYPE_FULL_REDUCE)//满减
                || TextUtils.equals(type, CouponDiscountUtils.TYPE_STEP_REDUCE)){//阶梯满减
            // firstPrice acts as the cap and secondPrice as the minimum spend. Example: firstPrice
            // "50" and secondPrice "200" give "最低消费200元  最高优惠50元".
            if(!TextUtils.isEmpty(firstPrice) && firstPriceL != 0 && !TextUtils.isEmpty(secondPrice) && secondPriceL != 0 && firstPriceL< 99999){//上限不小于99999时不显示最高优惠
                limit = "最低消费" + df.format(secondPriceL) + "元  最高优惠" + df.format(firstPriceL) +"元";
            }else if(!TextUtils.isEmpty(secondPrice) && secondPriceL != 0){
                limit = "最低消费" + df.format(secondPriceL) + "元";
            }else if(!TextUtils.isEmpty(firstPrice) && firstPriceL != 0 && firstPriceL< 99999){
                limit = "最高优惠" + df.format(firstPriceL) +"元";
            }
        }
        // The limit stays empty for TYPE_NONE, for an unknown type, or when both values are empty
        // or zero.
        return limit;
    }

    /**
     * 计算优惠金额，maxMoney 大于 0 时作为上限
     */
    public static double calculateDiscount(String type, String firstPrice, String firstMoney,String secondPrice, String secondMoney, String maxMoney, double inputPrice){
        // Every amount goes through FormatUtils.formatAmount with two decimals before any
        // comparison, so thresholds and the price are compared at cent precision.
        double discount = Double.valueOf(FormatUtils.formatAmount(2,"0"));//优惠金额
        double rateMoney = Double.valueOf(FormatUtils.formatAmount(2, firstMoney));//利率金额
        double maxMoneys = Double.valueOf(FormatUtils.formatAmount(2, maxMoney));
        double firstPrices = Double.valueOf(FormatUtils.formatAmount(2, firstPrice));
        double secondMoneys = Double.valueOf(FormatUtils.formatAmount(2, secondMoney));
        double secondPrices = Double.valueOf(FormatUtils.formatAmount(2, secondPrice));

        // A zero price yields 0 for every type, and the cap step is skipped.
        if(inputPrice == 0){
            discount = Double.valueOf(FormatUtils.formatAmount(2,"0"));

        }else{
            if (TextUtils.isEmpty(type) || type.equals(CouponDiscountUtils.TYPE_NONE)) {
                discount = Double.valueOf(FormatUtils.formatAmount(2,"0"));
            }else if(type.equals(CouponDiscountUtils.TYPE_DISCOUNT)){//打折优惠
                // rateMoney is a fraction of the price here. Example: price 200, threshold 100 and
                // rate 0.1 give 20. Below the threshold the discount stays 0.
                if(inputPrice >= firstPrices){
                    discount = DecimalUtils.multiply2(inputPrice ,rateMoney);
                }
            }else if (type.equals(CouponDiscountUtils.TYPE_FULL_REDUCE)){//全场满减，按两档金额取对应优惠
                // The larger threshold wins when the price reaches it. Example: first tier 200→30
                // and second tier 100→10. A price of 150 gives 10, 250 gives 30, and 90 gives 0.
                if (firstPrices >= secondPrices) {
                    if(inputPrice>=firstPrices){
                        discount = rateMoney;
                    }else if(inputPrice<firstPrices && inputPrice>=secondPrices){
                        discount = secondMoneys;
                    }
                }else{
                    if(inputPrice>=secondPrices){
                        discount = secondMoneys;
                    }else if(inputPrice<secondPrices && inputPrice>= firstPrices){
                        discount = rateMoney;
                    }
                }
                // Reaching the first threshold gives rateMoney unless the higher second threshold is also reached.
                if(inputPrice>=firstPrices && (firstPrices >= secondPrices || inputPrice < secondPrices)){//达到第一档金额且未达到更高的第二档时按第一档优惠
                    discount = rateMoney;
                }
            }else if (type.equals(CouponDiscountUtils.TYPE_STEP_REDUCE)){
                double stepCount;
                // Whole steps only: price 250 with step 100 gives (int)2.5 = 2, so a rate of 20
                // yields 40.
                stepCount = (int)(inputPrice/firstPrices);
                discount = stepCount * rateMoney;
            }

            // Example: cap 30 and a computed discount of 40 return 30. A cap of 0 or less leaves
            // the discount unclamped.
            if (maxMoneys > 0 && discount >= maxMoneys) {
                discount = maxMoneys;
            }
        }
        return discount;
    }
}
