/*
 * Decodes one measurement frame into four display lines with units. The byte[] constructor copies
 * the frame into unsigned ints. It reads an error code, mode, location and unit index from bytes 4
 * to 7, and four big-endian 32-bit values from bytes 8 to 23. It then picks a unit per line, sets
 * markType and renders each line through GetLineText, which formats numbers with datatoString.
 * GetLineText relies on the state that this constructor builds.
 */
package com.torvetec.inside.activity.diyhouse.obj;

public class iLDMDataObj extends BaseIidmDataObj {
    private String strDataline1;
    private String strDataline2;
    private String strDataline3;
    private String strDataline4;
    private int measureLocation;
    /**
     * 0xF0 for a normal frame, 0xFF when errorCode is non-zero, otherwise the index of the first
     * dashed line.
     */
    private int markType;
    private int recMode;

    private String strUnit;
    private String line1Unit;
    private String strResultUnit;

    private String[] lineUnitArray;

    /**
     * Unsigned copy of the frame, each entry 0..255; the constructor reads indices up to 23.
     */
    private int[] databuf;
    /**
     * Four decoded values; 0xEFFFFFFF renders as blank and 0xEFFFFFFE as dashes.
     */
    private int[] measuredata;

    private int errorCode;
    private String errorStr;
    private int cadvalue;

    public iLDMDataObj() {
    }

    public iLDMDataObj(byte[] data) {
        if (data != null && data.length > 0) {
            BleUtil.dec_hex(data);
            databuf = new int[data.length];
            for (int i = 0; i < data.length; i++) {
                // Adding 256 and taking the remainder lifts signed bytes into 0..255, e.g. -16
                // gives 240.
                int uc = (data[i] + 256) % 256;
                this.databuf[i] = uc;
            }
            //解析数据
            markType = 0xF0;
            errorCode = databuf[4];
            if (errorCode != 0) {
                markType = 0xFF;
            }

            switch (errorCode) {
                case 0xFF:
                    errorStr = "Hardware Applause";
                    break;
                case 0xD0:
                    errorStr = "Over Range";
                    break;
                case 0xCC:
                    errorStr = "Triangular Relationship";
                    break;
            }

            recMode = databuf[5];
            measureLocation = databuf[6];
            String[] units = new String[]{" ", "m", "in", "in+", "ft", "ft&in"};
            // Index 1 is the metric unit; the databuf[7] == 1 checks below choose m² and m³ over
            // the foot units.
            strUnit = units[databuf[7]];
            measuredata = new int[4];
            for (int i = 0; i < 4; i++) {
                // Big-endian: bytes 8..11 form measuredata[0], so 00 00 03 E8 gives 1000.
                measuredata[i] = (databuf[8 + 4 * i] << 24) & 0xFF000000 | (databuf[8 + 4 * i + 1] << 16) & 0x00FF0000 | (databuf[8 + 4 * i + 2] << 8) &
                        0x0000FF00 | (databuf[8 + 4 * i + 3]) & 0x000000FF;
            }
            if (measuredata[0] == 0xEFFFFFFF) {
                if (recMode == 0x15 || recMode == 0x16) {
                    if (databuf[7] == 1) {
                        strUnit = "m²";
                    } else {
                        strUnit = "ft²";
                    }
                }
                if (recMode == 0x17 || recMode == 0x18) {
                    if (databuf[7] == 1) {
                        strUnit = "m³";
                    } else {
                        strUnit = "ft³";
                    }
                }
            }

            if (recMode == 0x08 || recMode == 0x0d || recMode == 0x0e ||
                    recMode == 0x0f || recMode == 0x10) {
                line1Unit = "°";
            } else {
                line1Unit = strUnit;
            }

            // Modes 0x03, 0x15 and 0x16 give an area result and 0x04, 0x17 and 0x18 a volume
            // result; the rest keep the base unit.
            switch (recMode) {
                case 0x03:
                case 0x15:
                case 0x16:
                    if (databuf[7] == 1) {
                        strResultUnit = "m²";
                    } else {
                        strResultUnit = "ft²";
                    }
                    break;
                case 0x17:
                case 0x18:
                case 0x04:
                    if (databuf[7] == 1) {
                        strResultUnit = "m³";
                    } else {
                        strResultUnit = "ft³";
                    }
                    break;
                default:
                    strResultUnit = strUnit;
                    break;
            }

            lineUnitArray = new String[]{line1Unit, strUnit, strUnit, strResultUnit};

            if (errorCode == 0) {
                int i = 0;
                if (recMode == 0x0D || recMode == 0x0E ||
                        recMode == 0x0F || recMode == 0x10) {
                    i = 1;
                } else {
                    i = 0;
                }

                for (; i < 4; i++) {
                    if (measuredata[i] == 0xEFFFFFFE) {
                        markType = i;
                        break;
                    }
                }
            }

            strDataline1 = GetLineText(0);//数据线
            strDataline2 = GetLineText(1);
            strDataline3 = GetLineText(2);
            strDataline4 = GetLineText(3);

            // The fourth value is also kept raw as the CAD value.
            cadvalue = measuredata[3];
        }
    }

    public String GetLineText(int i) {
        // With an error the four lines read blank, blank, "Err" and the error text; any other
        // index falls through to normal formatting.
        if (errorCode != 0) {
            switch (i) {
                case 0:
                    return "";
                case 1:
                    return "";
                case 2:
                    return "Err";
                case 3:
                    return errorStr;
                default:
                    break;
            }
        }
        String strResult = "";
        String strUnit = lineUnitArray[i];
        String strData = datatoString(measuredata[i], strUnit);

        if (recMode == 0x0B) {
            if (i == 1) {
                int timer = measuredata[i];
                if (timer >= 0 && timer <= 60)
                    return String.format("%02d", measuredata[i]);
            } else if (i == 2) {
                return "SEC";
            }
        }
        // ft&in text already carries its foot and inch marks and in+ gets a plain "in" suffix, so
        // neither gets its unit name appended; blank text stays blank.
        if (strData.equals("") || strUnit.equals("ft&in")) {
            strResult = strData;
        } else if (strUnit.equals("in+")) {
            strResult = strData + "in";
        } else {
            strResult = strData + strUnit;
        }
        return strResult;
    }


    public String datatoString(int data, String unit) {
        if (data == 0xEFFFFFFF) {
            return "";
        }
        if (data == 0xEFFFFFFE) {
            return "- - -";
        }
        String dataStr = "";
        if (unit.equals("ft&in") || unit.equals("in+")) {
            // Scaling by 39.37 and then dividing by 1000 yields inches. For 1000 this gives in =
            // 39370 and ft = 3, leaving 3370, so inInteger = 3 and inDecimal = 370 * 16 / 1000 =
            // 5. The result is 3'03" 5/16.
            double in = (float) (data * 39.37);
            int ft = (int) (in / 12.0 / 1000);
            if (unit.equals("ft&in")) {
                in = in - 12 * 1000 * ft;
            }
            int inInteger = (int) (in / 1000);
            // The fractional part is expressed in sixteenths.
            int inDecimal = ((int) (in - 1000 * inInteger)) * 16 / 1000;
            int precision = 16;
            // Halves the numerator and denominator while the numerator is even, at most three
            // times. This turns 8/16 into 1/2, and a zero numerator ends at precision 2 but prints
            // no fraction.
            for (int i = 0; i < 3; i++) {
                if (inDecimal % 2 == 0) {
                    inDecimal /= 2;
                    precision /= 2;
                } else break;
            }
            // Negative parts take the second branch, which prints a leading hyphen-like sign
            // before the absolute values.
            if (ft >= 0 && inInteger >= 0 && inDecimal >= 0 && precision >= 0) {
                if (inDecimal == 0) {
                    if (unit.equals("ft&in"))
                        dataStr = String.format("%d'%d%d\"", ft, inInteger / 10, inInteger % 10);
                    else
                        dataStr = String.format("%d", inInteger);
                } else {
                    if (unit.equals("ft&in"))
                        dataStr = String.format("%d'%d%d\" %d/%d", ft, inInteger / 10, inInteger % 10, inDecimal, precision);
                    else
                        dataStr = String.format("%d  %d/%d", inInteger, inDecimal, precision);
                }
            } else {
                if (inDecimal == 0) {
                    if (unit.equals("ft&in"))
                        dataStr = String.format("‐%d'%d%d\"", Math.abs(ft), Math.abs(inInteger / 10), Math.abs(inInteger % 10));
                    else
                        dataStr = String.format("‐%d", Math.abs(inInteger));
                } else {
                    if (unit.equals("ft&in"))
                        dataStr = String.format("‐%d'%d%d\" %d/%d", Math.abs(ft), Math.abs(inInteger / 10), Math.abs(inInteger % 10), Math.abs(inDecimal),
                                Math.abs(precision));
                    else
                        dataStr = String.format("‐%d  %d/%d", Math.abs(inInteger), Math.abs(inDecimal), Math.abs(precision));
                }
            }
        } else if (unit.equals("°")) {
            // Tenths of a degree, so 455 prints as 45.5.
            dataStr = String.format("%.1f", data / 10.0);
        } else if (unit.equals("in")) {
            // Adds 0.005 before rounding to one decimal.
            dataStr = String.format("%.1f", data * 39.37 / 1000.0 + 0.005);
        } else if (unit.equals("m") || unit.equals("m²") || unit.equals("m³")) {
            dataStr = String.format("%.3f", data / 1000.0);
        } else if (unit.equals("ft")) {
            // Subtracting 0.0005 shifts the three-decimal rounding down by half a step; 1000
            // becomes 3.2805 before formatting.
            dataStr = String.format("%.3f", data * 3.281 / 1000.0 - 0.0005);
        } else if (unit.equals("ft²")) {
            // Area and volume multiply by 3.281 once per dimension, with the same 1000 divisor and
            // rounding shift.
            dataStr = String.format("%.3f", data * 3.281 * 3.281 / 1000.0 - 0.0005);
        } else if (unit.equals("ft³")) {
            dataStr = String.format("%.3f", data * 3.281 * 3.281 * 3.281 / 1000.0 - 0.0005);
        } else {
            dataStr = null;
        }

        return dataStr;
    }

    public int getCADValue() {
        return cadvalue;
    }

    public int getMarkType() {
        return markType;
    }

    public int getMeasureLocation() {
        return measureLocation;
    }

    public int getRecMode() {
        return recMode;
    }

    public String getStrDataline1() {
        return strDataline1;
    }

    public String getStrDataline2() {
        return strDataline2;
    }

    public String getStrDataline3() {
        return strDataline3;
    }

    public String getStrDataline4() {
        return strDataline4;
    }

    public void setCADValue(int cadvalue) {
        this.cadvalue = cadvalue;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public void setMeasureLocation(int measureLocation) {
        this.measureLocation = measureLocation;
    }

    public void setRecMode(int recMode) {
        this.recMode = recMode;
    }

    public void setStrDataline1(String strDataline1) {
        this.strDataline1 = strDataline1;
    }

    public void setStrDataline2(String strDataline2) {
        this.strDataline2 = strDataline2;
    }

    public void setStrDataline3(String strDataline3) {
        this.strDataline3 = strDataline3;
    }

    public void setStrDataline4(String strDataline4) {
        this.strDataline4 = strDataline4;
    }
}
