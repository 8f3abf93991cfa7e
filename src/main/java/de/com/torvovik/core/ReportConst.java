/*
 * Fixed layout positions for a report sheet: start rows and lengths for its header, information
 * and room blocks, and a column index for each named column. Column names are string constants
 * used as keys into COL_MAP, which the static initializer fills before getColNumber can run. The
 * total rows reuse the room rows (25 and 26), and the three table-variant start rows are 34 apart
 * (34, 68, 102).
 */
package de.com.torvovik.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants for AuRe script.
 */
public class ReportConst {

    // Draw table Header
    public static final int T_HEAD_ROW = 0;
    public static final int T_HEAD_LEN = 3;

    // Draw informationtable ranktext
    public static final int T_INFO_RANK_ROW = 4;
    public static final int T_INFO_RANK_LEN = 6;

    // Draw informationtable
    public static final int T_INFO_ONLY_ROW = 12;
    public static final int T_INFO_ONLY_LEN = 5;

    // Draw transposed table roomheaders
    public static final int T_ROOM_HEAD_ROW = 21;
    public static final int T_ROOM_HEAD_LEN = 3;

    // Draw table 1
    public static final int T_ROOM_ROW1_ROW = 25;

    // Draw table 2
    public static final int T_ROOM_ROW2_ROW = 26;

    // Draw total 1
    public static final int T_ROOM_SUM1_ROW = 25;

    // Draw total 2
    public static final int T_ROOM_SUM2_ROW = 26;

    /**
     * Column 0, the same index COL_MAP gives ROOM_COL.
     */
    public static final int T_ROW_FEEDER_COL = 0;

    // Column numbers by column name
    static final Map<String, Integer> COL_MAP = new HashMap<>();

    /**
     * These names are only keys; their numeric columns are assigned in the static block below, so
     * a new name also needs an entry there or getColNumber fails for it.
     */
    public static final String ROOM_COL = "ROOM_COL";
    public static final String DEVICE_DESC_COL = "DEVICE_DESC_COL";
    public static final String WORKLOAD_COL = "WORKLOAD_COL";
    public static final String CURRENT_MAX_COL = "CURRENT_MAX_COL";
    public static final String THRESHOLD_COL = "THRESHOLD_COL";
    public static final String RESERVE_COL = "RESERVE_COL";

    public static final String L1_COL = "L1_COL";
    public static final String L2_COL = "L2_COL";
    public static final String L3_COL = "L3_COL";
    public static final String N_COL = "N_COL";
    public static final String COS_PHI_COL = "COS_PHI_COL";
    public static final String COS_PHI_MIN_COL = "COS_PHI_MIN_COL";
    public static final String POWER_ACTIVE_COL = "POWER_ACTIVE_COL";
    public static final String POWER_APPARENT_COL = "POWER_APPARENT_COL";
    public static final String POWER_REACTIVE_COL = "POWER_REACTIVE_COL";
    public static final String CUSTOM_COL = "CUSTOM_COL";
    public static final String FUSE_COL = "FUSE_COL";
    public static final String GUARANTEED_POWER_COL = "GUARANTEED_POWER_COL";
    public static final String POWER_RESERVE_COL = "POWER_RESERVE_COL";

    // ###################### No GuaranatedPower table ###############
    public static final int WITHOUT_GUARANATEED_POWER_ROW = 34;

    // ###################### With GuaranatedPower table and PowerReserve ###############
    public static final int WITH_GUARANATEED_POWER_AND_COS_PHI_MIN_ROW = 68;

    // ###################### Without GuaranatedPower table but PowerReserve ###############
    public static final int WITHOUT_GUARANATEED_POWER_AND_COS_PHI_MIN_ROW = 102;

    static {

        // Each value is the column a name resolves to, for example ROOM_COL to 0 and
        // DEVICE_DESC_COL to 2.
        COL_MAP.put(ROOM_COL, 0);
        COL_MAP.put(DEVICE_DESC_COL, 2);
        COL_MAP.put(WORKLOAD_COL, 15);
        COL_MAP.put(CURRENT_MAX_COL, 20);
        COL_MAP.put(THRESHOLD_COL, 23);
        COL_MAP.put(RESERVE_COL, 26);

        // Phase columns are three apart: L1 29, L2 32, L3 35, N 38, then cos phi at 41.
        COL_MAP.put(L1_COL, 29);
        COL_MAP.put(L2_COL, 32);
        COL_MAP.put(L3_COL, 35);
        COL_MAP.put(N_COL, 38);
        COL_MAP.put(COS_PHI_COL, 41);
        // COS_PHI_MIN_COL and POWER_ACTIVE_COL both resolve to 43; from there the power columns
        // step by four up to CUSTOM_COL at 55.
        COL_MAP.put(COS_PHI_MIN_COL, 43);
        COL_MAP.put(POWER_ACTIVE_COL, 43);
        COL_MAP.put(POWER_APPARENT_COL, 47);
        COL_MAP.put(POWER_REACTIVE_COL, 51);
        COL_MAP.put(CUSTOM_COL, 55);

        // Fuse at 59, guaranteed power at 62 and power reserve at 66 close the column set.
        COL_MAP.put(FUSE_COL, 59);
        COL_MAP.put(GUARANTEED_POWER_COL, 62);
        COL_MAP.put(POWER_RESERVE_COL, 66);

    }

    public static int getColNumber(String colName) {
        // The map returns an Integer that is unboxed to int, so a name with no entry gives null
        // and throws NullPointerException; for example, getColNumber(L2_COL) returns 32.
        return COL_MAP.get(colName);
    }

}
