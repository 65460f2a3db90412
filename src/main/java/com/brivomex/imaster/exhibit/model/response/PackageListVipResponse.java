/*
 * Holds the fields of one priced package entry as private state, with a public getter and setter
 * pair for every field. There is no logic, validation or coupling between fields, so values go in
 * and come out unchanged.
 */
package com.brivomex.imaster.exhibit.model.response;

public class PackageListVipResponse {

    private String advertsImage;

    /**
     * This is a boxed Double, so unlike the int and boolean fields it can be null when never set.
     * A caller that unboxes getCurrentPrice() into a double gets a NullPointerException in that
     * case.
     */
    private Double currentPrice;

    /**
     * This is primitive, so an unset cycle limit reads as 0 and cannot be told apart from an
     * explicit 0. The same holds for cycleNumber, originalCost and packageType.
     */
    private int cycleLimit;

    private int cycleNumber;

    private String cycleUnit;

    private String description;

    private String functionCode;

    private String functionCycleUnit;

    private String functionDescription;

    private String functionId;

    private String functionName;

    private String functionPackageCode;

    private String functionPackageId;

    private String functionPackageName;

    /**
     * The lower-case spelling differs from functionPackageId, and the accessors below follow it
     * exactly. Code that looks the property up by name must therefore use functionpackageitemId.
     */
    private String functionpackageitemId;

    /**
     * A primitive boolean that defaults to false. Its reader is isLimit() rather than getLimit(),
     * following the JavaBeans convention for boolean properties.
     */
    private boolean limit;

    /**
     * originalCost is an int while currentPrice is a Double, so the cost holds no fractional part.
     * Comparing the two needs a conversion.
     */
    private int originalCost;

    private int packageType;

    private String saleChannel;

    private String saleState;

    public String getAdvertsImage() {
        return advertsImage;
    }

    public void setAdvertsImage(String advertsImage) {
        this.advertsImage = advertsImage;
    }

    public Double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(Double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getCycleLimit() {
        return cycleLimit;
    }

    public void setCycleLimit(int cycleLimit) {
        this.cycleLimit = cycleLimit;
    }

    public int getCycleNumber() {
        return cycleNumber;
    }

    public void setCycleNumber(int cycleNumber) {
        this.cycleNumber = cycleNumber;
    }

    public String getCycleUnit() {
        return cycleUnit;
    }

    public void setCycleUnit(String cycleUnit) {
        this.cycleUnit = cycleUnit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getFunctionCycleUnit() {
        return functionCycleUnit;
    }

    public void setFunctionCycleUnit(String functionCycleUnit) {
        this.functionCycleUnit = functionCycleUnit;
    }

    public String getFunctionDescription() {
        return functionDescription;
    }

    public void setFunctionDescription(String functionDescription) {
        this.functionDescription = functionDescription;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionPackageCode() {
        return functionPackageCode;
    }

    public void setFunctionPackageCode(String functionPackageCode) {
        this.functionPackageCode = functionPackageCode;
    }

    public String getFunctionPackageId() {
        return functionPackageId;
    }

    public void setFunctionPackageId(String functionPackageId) {
        this.functionPackageId = functionPackageId;
    }

    public String getFunctionPackageName() {
        return functionPackageName;
    }

    public void setFunctionPackageName(String functionPackageName) {
        this.functionPackageName = functionPackageName;
    }

    public String getFunctionpackageitemId() {
        return functionpackageitemId;
    }

    public void setFunctionpackageitemId(String functionpackageitemId) {
        this.functionpackageitemId = functionpackageitemId;
    }

    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    public int getOriginalCost() {
        return originalCost;
    }

    public void setOriginalCost(int originalCost) {
        this.originalCost = originalCost;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    public String getSaleState() {
        return saleState;
    }

    public void setSaleState(String saleState) {
        this.saleState = saleState;
    }
}
