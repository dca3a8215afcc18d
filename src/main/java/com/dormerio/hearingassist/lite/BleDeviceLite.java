/*
 * Maps BleDevice objects to and from rows of the ble_device SQLite table by overriding the hooks
 * of the OnLite base class it extends. createObject reads one cursor row into a new BleDevice.
 * createContentValues writes out only the fields that are non-null. createSelection and
 * createSelectionArgv turn the non-null fields of a sample device into an AND-joined equality
 * filter and its positional values. Booleans travel as the text "true" or "false", and the four
 * structured fields pass through LiteHelperKt converters in both directions, so stored text and
 * filter values come from the same encoding. Adding or renaming a column means matching edits in
 * all five methods.
 */
package com.dormerio.hearingassist.lite;

import android.content.ContentValues;
import android.database.Cursor;

import com.dormerio.hearingassist.helper.LiteHelperKt;
import com.dravetra.onlite.OnLite;

import java.util.ArrayList;
import java.util.List;

public class BleDeviceLite extends OnLite<BleDevice> {
    /**
     * Table name, copied into the inherited tableName field by the constructor; createTable builds
     * its CREATE statement from that field rather than from this constant.
     */
    public static final String TABLE_NAME    = "ble_device";
    /**
     * Schema version copied into the inherited version field. createTable uses CREATE TABLE IF NOT
     * EXISTS, so changing the column list does not alter a table that already exists.
     */
    public static final int VERSION = 0;

    /**
     * Each constant's value is the exact SQLite column name. createSelection spells the same names
     * as string literals, so renaming a value here also means editing the matching literal there.
     */
    public static final String Description    = "Description";
    public static final String ProductName    = "ProductName";
    public static final String ProductImageLink    = "ProductImageLink";
    public static final String ProductWriteUuid    = "ProductWriteUuid";
    public static final String ProductAppName    = "ProductAppName";
    public static final String ProductSearchUuid    = "ProductSearchUuid";
    public static final String ProductScheme    = "ProductScheme";
    public static final String Name    = "Name";
    public static final String UpdateAt    = "UpdateAt";
    public static final String MallLink    = "MallLink";
    /**
     * __v, id and HeadsetType are read with getInt and stored in int(32) columns, while _id is a
     * separate varchar column read with getString.
     */
    public static final String __v    = "__v";
    /**
     * IsFirmwareUpdate, IsTWS, IsMFICertification and IsPublish are booleans kept in TEXT columns.
     * They are written with String.valueOf and read back with Boolean.parseBoolean.
     */
    public static final String IsFirmwareUpdate    = "IsFirmwareUpdate";
    /**
     * TWSImages, FirmwareVersion, Series and otherImages hold structured values that LiteHelperKt
     * serializes to text for their TEXT columns.
     */
    public static final String TWSImages    = "TWSImages";
    public static final String id    = "id";
    public static final String IsTWS    = "IsTWS";
    public static final String ProductModel    = "ProductModel";
    public static final String IsMFICertification    = "IsMFICertification";
    public static final String ProductManualLink    = "ProductManualLink";
    public static final String FirmwareVersion    = "FirmwareVersion";
    public static final String ProductServiceUuid    = "ProductServiceUuid";
    public static final String Series    = "Series";
    public static final String ProductSPPUuid    = "ProductSPPUuid";
    public static final String otherImages    = "otherImages";
    public static final String CreateAt    = "CreateAt";
    public static final String Note    = "Note";
    public static final String IsPublish    = "IsPublish";
    public static final String ProductDesc    = "ProductDesc";
    public static final String _id    = "_id";
    public static final String HeadsetType    = "HeadsetType";
    public static final String ProductReadUuid   = "ProductReadUuid";




    /**
     * Sets the inherited tableName and version fields; no other state is kept, so one instance
     * serves any number of BleDevice rows.
     */
    public BleDeviceLite() {
        this.tableName = TABLE_NAME;
        this.version = VERSION;
    }

    /**
     * Builds one BleDevice from the cursor's current row, which the caller must already have
     * positioned. getColumnIndex returns -1 for a column missing from the query's projection, and
     * reading index -1 throws, so the cursor must carry every column named above.
     */
    @Override
    protected BleDevice createObject(Cursor cursor) {
        BleDevice bleDevice = new BleDevice();

        bleDevice.setDescription(cursor.getString(cursor.getColumnIndex(Description)));
        bleDevice.setProductName(cursor.getString(cursor.getColumnIndex(ProductName)));
        bleDevice.setProductImageLink(cursor.getString(cursor.getColumnIndex(ProductImageLink)));
        bleDevice.setProductWriteUuid(cursor.getString(cursor.getColumnIndex(ProductWriteUuid)));
        bleDevice.setProductAppName(cursor.getString(cursor.getColumnIndex(ProductAppName)));
        bleDevice.setProductSearchUuid(cursor.getString(cursor.getColumnIndex(ProductSearchUuid)));
        bleDevice.setProductScheme(cursor.getString(cursor.getColumnIndex(ProductScheme)));
        bleDevice.setName(cursor.getString(cursor.getColumnIndex(Name)));
        bleDevice.setUpdateAt(cursor.getString(cursor.getColumnIndex(UpdateAt)));
        bleDevice.setMallLink(cursor.getString(cursor.getColumnIndex(MallLink)));
        // getInt returns a primitive, so __v, id and HeadsetType can never come back as null here,
        // even though createContentValues and the selection methods treat their getters as
        // nullable.
        bleDevice.set__v(cursor.getInt(cursor.getColumnIndex(__v)));
        // Boolean.parseBoolean gives true only for the text "true" in any letter case; null or any
        // other text gives false. For example, a row written from IsFirmwareUpdate = true holds
        // "true" and reads back true, while a row whose flag was never written reads back false
        // rather than null.
        bleDevice.setIsFirmwareUpdate(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(IsFirmwareUpdate))));
        // Each structured field is decoded by the LiteHelperKt counterpart of the converter used
        // in createContentValues. The two must stay paired, or stored values no longer round-trip
        // into equal objects.
        bleDevice.setTWSImages(LiteHelperKt.convertStringToTWSImagesBean(cursor.getString(cursor.getColumnIndex(TWSImages))));
        bleDevice.setId(cursor.getInt(cursor.getColumnIndex(id)));
        bleDevice.setIsTWS(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(IsTWS))));
        bleDevice.setProductModel(cursor.getString(cursor.getColumnIndex(ProductModel)));
        bleDevice.setIsMFICertification(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(IsMFICertification))));
        bleDevice.setProductManualLink(cursor.getString(cursor.getColumnIndex(ProductManualLink)));
        bleDevice.setFirmwareVersion(LiteHelperKt.convertStringToFirmwareVersions(cursor.getString(cursor.getColumnIndex(FirmwareVersion))));
        bleDevice.setProductServiceUuid(cursor.getString(cursor.getColumnIndex(ProductServiceUuid)));
        bleDevice.setSeries(LiteHelperKt.convertStringToInts(cursor.getString(cursor.getColumnIndex(Series))));
        bleDevice.setProductSPPUuid(cursor.getString(cursor.getColumnIndex(ProductSPPUuid)));
        bleDevice.setOtherImages(LiteHelperKt.convertStringToOtherImagesBean(cursor.getString(cursor.getColumnIndex(otherImages))));
        bleDevice.setCreateAt(cursor.getString(cursor.getColumnIndex(CreateAt)));
        bleDevice.setNote(cursor.getString(cursor.getColumnIndex(Note)));
        bleDevice.setIsPublish(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(IsPublish))));
        bleDevice.setProductDesc(cursor.getString(cursor.getColumnIndex(ProductDesc)));
        bleDevice.set_id(cursor.getString(cursor.getColumnIndex(_id)));
        bleDevice.setHeadsetType(cursor.getInt(cursor.getColumnIndex(HeadsetType)));
        bleDevice.setProductReadUuid(cursor.getString(cursor.getColumnIndex(ProductReadUuid)));

        return bleDevice;
    }

    /**
     * Turns a BleDevice into column values, returning null for a null device. Only non-null fields
     * are put. In an insert, an omitted column takes DEFAULT NULL from createTable. In an update,
     * an omitted column keeps the value already stored, so a null field cannot be used to clear a
     * column.
     */
    @Override
    protected ContentValues createContentValues(BleDevice bleDevice) {
        if (bleDevice == null) return null;
        ContentValues contentValues = new ContentValues();

        if (bleDevice.getDescription() != null) {
            contentValues.put(Description, bleDevice.getDescription());
        }
        if (bleDevice.getProductName() != null) {
            contentValues.put(ProductName, bleDevice.getProductName());
        }
        if (bleDevice.getProductImageLink() != null) {
            contentValues.put(ProductImageLink, bleDevice.getProductImageLink());
        }
        if (bleDevice.getProductWriteUuid() != null) {
            contentValues.put(ProductWriteUuid, bleDevice.getProductWriteUuid());
        }
        if (bleDevice.getProductAppName() != null) {
            contentValues.put(ProductAppName, bleDevice.getProductAppName());
        }
        if (bleDevice.getProductSearchUuid() != null) {
            contentValues.put(ProductSearchUuid, bleDevice.getProductSearchUuid());
        }
        if (bleDevice.getProductScheme() != null) {
            contentValues.put(ProductScheme, bleDevice.getProductScheme());
        }
        if (bleDevice.getName() != null) {
            contentValues.put(Name, bleDevice.getName());
        }
        if (bleDevice.getUpdateAt() != null) {
            contentValues.put(UpdateAt, bleDevice.getUpdateAt());
        }
        if (bleDevice.getMallLink() != null) {
            contentValues.put(MallLink, bleDevice.getMallLink());
        }
        if (bleDevice.get__v() != null) {
            contentValues.put(__v, bleDevice.get__v());
        }
        if (bleDevice.getIsFirmwareUpdate() != null) {
            // Flags are stored as the strings "true" or "false", not as 1 or 0. That is the form
            // parseBoolean in createObject and the boolean arguments in createSelectionArgv both
            // expect.
            contentValues.put(IsFirmwareUpdate, String.valueOf(bleDevice.getIsFirmwareUpdate()));
        }
        if(bleDevice.getTWSImages()!=null){
            // The structured value is stored as whatever single string the converter produces; a
            // later filter on this column compares that whole string.
            String s = LiteHelperKt.convertTWSImagesBeanToString(bleDevice.getTWSImages());
            contentValues.put(TWSImages, s);
        }
        if (bleDevice.getId() != null) {
            // id, __v and HeadsetType go in as Integer values, which SQLite stores as integers in
            // their int(32) columns.
            contentValues.put(id, bleDevice.getId());
        }
        if (bleDevice.getIsTWS() != null) {
            contentValues.put(IsTWS, String.valueOf(bleDevice.getIsTWS()));
        }
        if (bleDevice.getProductModel() != null) {
            contentValues.put(ProductModel, bleDevice.getProductModel());
        }
        if (bleDevice.getIsMFICertification() != null) {
            contentValues.put(IsMFICertification, String.valueOf(bleDevice.getIsMFICertification()));
        }
        if (bleDevice.getProductManualLink() != null) {
            contentValues.put(ProductManualLink, bleDevice.getProductManualLink());
        }
        if(bleDevice.getFirmwareVersion()!=null){
                String s = LiteHelperKt.convertFirmwareVersionsToString(bleDevice.getFirmwareVersion());
                contentValues.put(FirmwareVersion, s);
        }
        if (bleDevice.getProductServiceUuid() != null) {
            contentValues.put(ProductServiceUuid, bleDevice.getProductServiceUuid());
        }
        if (bleDevice.getSeries() != null) {
            String s = LiteHelperKt.convertIntsToString(bleDevice.getSeries());
            contentValues.put(Series, s);
        }
        if (bleDevice.getProductSPPUuid() != null) {
            contentValues.put(ProductSPPUuid, bleDevice.getProductSPPUuid());
        }
        if(bleDevice.getOtherImages()!=null){
            String s = LiteHelperKt.convertOtherImagesBeanToString(bleDevice.getOtherImages());
            contentValues.put(otherImages, s);

        }
        if (bleDevice.getCreateAt() != null) {
            contentValues.put(CreateAt, bleDevice.getCreateAt());
        }
        if (bleDevice.getNote() != null) {
            contentValues.put(Note, bleDevice.getNote());
        }
        if (bleDevice.getIsPublish() != null) {
            contentValues.put(IsPublish, String.valueOf(bleDevice.getIsPublish()));
        }
        if (bleDevice.getProductDesc() != null) {
            contentValues.put(ProductDesc, bleDevice.getProductDesc());
        }
        if (bleDevice.get_id() != null) {
            contentValues.put(_id, bleDevice.get_id());
        }
        if (bleDevice.getHeadsetType() != null) {
            contentValues.put(HeadsetType, bleDevice.getHeadsetType());
        }
        if (bleDevice.getProductReadUuid() != null) {
            contentValues.put(ProductReadUuid, bleDevice.getProductReadUuid());
        }

        return contentValues;
    }

    /**
     * Builds a WHERE clause from the non-null fields of a sample device, returning null for a null
     * device. The leading "1 = 1 " lets every clause start with "and" without tracking which one
     * comes first. For example, a device with only Name = "A" and IsTWS = true gives "1 = 1 and
     * Name = ? and IsTWS = ? ". A device with every field null gives "1 = 1 ", which matches every
     * row.
     */
    @Override
    protected String createSelection(BleDevice bleDevice) {
        if (bleDevice == null) return null;

        StringBuilder sb = new StringBuilder();

        sb.append("1 = 1 ");

        // Fields are tested in the same order as in createSelectionArgv. Each ? is bound by
        // position, so reordering one method without the other binds values to the wrong columns.
        if (bleDevice.getDescription() != null) {
            sb.append("and Description = ? ");
        }
        if (bleDevice.getProductName() != null) {
            sb.append("and ProductName = ? ");
        }
        if (bleDevice.getProductImageLink() != null) {
            sb.append("and ProductImageLink = ? ");
        }
        if (bleDevice.getProductWriteUuid() != null) {
            sb.append("and ProductWriteUuid = ? ");
        }
        if (bleDevice.getProductAppName() != null) {
            sb.append("and ProductAppName = ? ");
        }
        if (bleDevice.getProductSearchUuid() != null) {
            sb.append("and ProductSearchUuid = ? ");
        }
        if (bleDevice.getProductScheme() != null) {
            sb.append("and ProductScheme = ? ");
        }
        if (bleDevice.getName() != null) {
            sb.append("and Name = ? ");
        }
        if (bleDevice.getUpdateAt() != null) {
            sb.append("and UpdateAt = ? ");
        }
        if (bleDevice.getMallLink() != null) {
            sb.append("and MallLink = ? ");
        }
        if (bleDevice.get__v() != null) {
            sb.append("and __v = ? ");
        }
        if (bleDevice.getIsFirmwareUpdate() != null) {
            // The flag is compared against the "true" or "false" text written by
            // createContentValues. A row written while the flag was null holds NULL, and NULL = ?
            // is never true, so such a row is matched by neither value.
            sb.append("and IsFirmwareUpdate = ? ");
        }
        if (bleDevice.getTWSImages() != null) {
            sb.append("and TWSImages = ? ");
        }
        // An int(32) column has INTEGER affinity in SQLite, so bound text such as "5" is converted
        // to a number before comparing and still matches a stored 5.
        if (bleDevice.getId() != null) {
            sb.append("and id = ? ");
        }
        if (bleDevice.getIsTWS() != null) {
            sb.append("and IsTWS = ? ");
        }
        if (bleDevice.getProductModel() != null) {
            sb.append("and ProductModel = ? ");
        }
        if (bleDevice.getIsMFICertification() != null) {
            sb.append("and IsMFICertification = ? ");
        }
        if (bleDevice.getProductManualLink() != null) {
            sb.append("and ProductManualLink = ? ");
        }
        if (bleDevice.getFirmwareVersion() != null) {
            sb.append("and FirmwareVersion = ? ");
        }
        if (bleDevice.getProductServiceUuid() != null) {
            sb.append("and ProductServiceUuid = ? ");
        }
        if (bleDevice.getSeries() != null) {
            sb.append("and Series = ? ");
        }
        if (bleDevice.getProductSPPUuid() != null) {
            sb.append("and ProductSPPUuid = ? ");
        }
        if (bleDevice.getOtherImages() != null) {
            sb.append("and otherImages = ? ");
        }
        if (bleDevice.getCreateAt() != null) {
            sb.append("and CreateAt = ? ");
        }
        if (bleDevice.getNote() != null) {
            sb.append("and Note = ? ");
        }
        if (bleDevice.getIsPublish() != null) {
            sb.append("and IsPublish = ? ");
        }
        if (bleDevice.getProductDesc() != null) {
            sb.append("and ProductDesc = ? ");
        }
        if (bleDevice.get_id() != null) {
            sb.append("and _id = ? ");
        }
        if (bleDevice.getHeadsetType() != null) {
            sb.append("and HeadsetType = ? ");
        }
        if (bleDevice.getProductReadUuid() != null) {
            sb.append("and ProductReadUuid = ? ");
        }


        return sb.toString();
    }

    /**
     * Returns the values bound to createSelection's placeholders, one string per non-null field in
     * the same order, or null for a null device. For the Name and IsTWS example above it returns
     * ["A", "true"]. For a device with every field null it returns an empty array.
     */
    @Override
    protected String[] createSelectionArgv(BleDevice bleDevice) {
        if (bleDevice == null) return null;

        List<String> stringList = new ArrayList<>();


        if (bleDevice.getDescription() != null) {
            stringList.add(String.valueOf(bleDevice.getDescription()));
        }
        if (bleDevice.getProductName() != null) {
            stringList.add(String.valueOf(bleDevice.getProductName()));
        }
        if (bleDevice.getProductImageLink() != null) {
            stringList.add(String.valueOf(bleDevice.getProductImageLink()));
        }
        if (bleDevice.getProductWriteUuid() != null) {
            stringList.add(String.valueOf(bleDevice.getProductWriteUuid()));
        }
        if (bleDevice.getProductAppName() != null) {
            stringList.add(String.valueOf(bleDevice.getProductAppName()));
        }
        if (bleDevice.getProductSearchUuid() != null) {
            stringList.add(String.valueOf(bleDevice.getProductSearchUuid()));
        }
        if (bleDevice.getProductScheme() != null) {
            stringList.add(String.valueOf(bleDevice.getProductScheme()));
        }
        if (bleDevice.getName() != null) {
            stringList.add(String.valueOf(bleDevice.getName()));
        }
        if (bleDevice.getUpdateAt() != null) {
            stringList.add(String.valueOf(bleDevice.getUpdateAt()));
        }
        if (bleDevice.getMallLink() != null) {
            stringList.add(String.valueOf(bleDevice.getMallLink()));
        }
        if (bleDevice.get__v() != null) {
            stringList.add(String.valueOf(bleDevice.get__v()));
        }
        if (bleDevice.getIsFirmwareUpdate() != null) {
            stringList.add(String.valueOf(bleDevice.getIsFirmwareUpdate()));
        }
        if (bleDevice.getTWSImages() != null) {
            // Structured fields use the same converter as when storing, so this clause matches
            // only rows whose stored text is exactly the converter's output for this value.
            stringList.add(LiteHelperKt.convertTWSImagesBeanToString(bleDevice.getTWSImages()));
        }
        if (bleDevice.getId() != null) {
            stringList.add(String.valueOf(bleDevice.getId()));
        }
        if (bleDevice.getIsTWS() != null) {
            stringList.add(String.valueOf(bleDevice.getIsTWS()));
        }
        if (bleDevice.getProductModel() != null) {
            stringList.add(String.valueOf(bleDevice.getProductModel()));
        }
        if (bleDevice.getIsMFICertification() != null) {
            stringList.add(String.valueOf(bleDevice.getIsMFICertification()));
        }
        if (bleDevice.getProductManualLink() != null) {
            stringList.add(String.valueOf(bleDevice.getProductManualLink()));
        }
        if (bleDevice.getFirmwareVersion() != null) {
            stringList.add(LiteHelperKt.convertFirmwareVersionsToString(bleDevice.getFirmwareVersion()));
        }
        if (bleDevice.getProductServiceUuid() != null) {
            stringList.add(String.valueOf(bleDevice.getProductServiceUuid()));
        }
        if (bleDevice.getSeries() != null) {
            stringList.add(LiteHelperKt.convertIntsToString(bleDevice.getSeries()));
        }
        if (bleDevice.getProductSPPUuid() != null) {
            stringList.add(String.valueOf(bleDevice.getProductSPPUuid()));
        }
        if (bleDevice.getOtherImages() != null) {
            stringList.add(LiteHelperKt.convertOtherImagesBeanToString(bleDevice.getOtherImages()));
        }
        if (bleDevice.getCreateAt() != null) {
            stringList.add(String.valueOf(bleDevice.getCreateAt()));
        }
        if (bleDevice.getNote() != null) {
            stringList.add(String.valueOf(bleDevice.getNote()));
        }
        if (bleDevice.getIsPublish() != null) {
            stringList.add(String.valueOf(bleDevice.getIsPublish()));
        }
        if (bleDevice.getProductDesc() != null) {
            stringList.add(String.valueOf(bleDevice.getProductDesc()));
        }
        if (bleDevice.get_id() != null) {
            stringList.add(String.valueOf(bleDevice.get_id()));
        }
        if (bleDevice.getHeadsetType() != null) {
            stringList.add(String.valueOf(bleDevice.getHeadsetType()));
        }
        if (bleDevice.getProductReadUuid() != null) {
            stringList.add(String.valueOf(bleDevice.getProductReadUuid()));
        }


        return stringList.toArray(new String[0]);
    }

    /**
     * Builds a CREATE TABLE IF NOT EXISTS statement, so on an existing table it changes nothing
     * and never adds columns. Every column defaults to NULL, and no column is a key or declared
     * unique, so nothing in this schema rejects duplicate device rows.
     */
    @Override
    protected String createTable() {
        StringBuilder sb = new StringBuilder();

        sb.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(");

        
        // In SQLite a varchar(255) column gets TEXT affinity and the 255 limit is not enforced, so
        // longer strings are stored whole. An int(32) column gets INTEGER affinity.
        sb.append(Description).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(ProductName).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(ProductImageLink).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(ProductWriteUuid).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(ProductAppName).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(ProductSearchUuid).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(ProductScheme).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(Name).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(UpdateAt).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(MallLink).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(__v).append( " ").append("int(32)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(IsFirmwareUpdate).append( " ").append("TEXT").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(TWSImages).append( " ").append("TEXT").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(id).append( " ").append("int(32)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(IsTWS).append( " ").append("TEXT").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(ProductModel).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(IsMFICertification).append( " ").append("TEXT").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(ProductManualLink).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(FirmwareVersion).append( " ").append("TEXT").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(ProductServiceUuid).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(Series).append( " ").append("TEXT").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(ProductSPPUuid).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(otherImages).append( " ").append("TEXT").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(CreateAt).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(Note).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(IsPublish).append( " ").append("TEXT").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(ProductDesc).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(_id).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");
        
        sb.append(HeadsetType).append( " ").append("int(32)").append(" DEFAULT ").append("NULL").append(",");
        
        // The last column ends without a comma before the closing parenthesis, so a column
        // appended after it needs a comma added here.
        sb.append(ProductReadUuid).append( " ").append("varchar(255)").append(" DEFAULT ").append("NULL");


        sb.append(")");

        return sb.toString();
    }

}
