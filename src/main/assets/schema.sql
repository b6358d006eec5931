CREATE TABLE SegmentMaster (SegmentId INTEGER, Segment TEXT, OrderId INTEGER, CreatedOn TEXT, ModifiedOn TEXT);
CREATE TABLE ManufactureMaster (ManufacturerId INTEGER, Manufacture_Name TEXT, CreatedOn TEXT, ModifiedOn TEXT);
CREATE TABLE BatteryMaster (_id INTEGER PRIMARY KEY AUTOINCREMENT, BatteryId INTEGER, BrandId INTEGER, CapacityC20 TEXT, Capacity INTEGER, BatteryType TEXT, Warranty TEXT, SAPCode TEXT, CreatedOn TEXT, ModifiedOn TEXT);
CREATE TABLE BrandMaster (_id INTEGER PRIMARY KEY AUTOINCREMENT, BrandId INTEGER, Brand TEXT, Description TEXT, WebsiteURL TEXT, BrandImage_1 TEXT, BrandImage_2 TEXT, BrandImage_3 TEXT, OrderId INTEGER, CreatedOn TEXT, ModifiedOn TEXT);
CREATE TABLE ApplicationMaster (_id INTEGER PRIMARY KEY AUTOINCREMENT, ApplicationId INTEGER, BatteryId INTEGER, Manufacture_Name_Electric_Load TEXT, ManufactureId INTEGER, Model_genset_Rating_Max_Inverter_Rating TEXT, SegmentId INTEGER, Segment TEXT, Fuel_Start_Type_Voltage_System_Voltage TEXT, Inverter_Back_Up_Time TEXT, CreatedOn TEXT, ModifiedOn TEXT);
CREATE TABLE ModificationMaster (TableId INTEGER, ModifiedOn TEXT);
