import java.io.File;
import java.io.RandomAccessFile;

/**
 * All state is static, so each constructor call replaces the paths that every static method uses;
 * the instance itself holds nothing.
 */
public class MakeP88 {

	static File fileP88 ;
	static File fileN88;
	static File fileDisk ;

	/**
	 * Returns the directory of the n88.rom path with its trailing separator, e.g. "/roms/" for
	 * "/roms/n88.rom". Returns null when no separator is found or the path cannot be resolved.
	 */
	public static String getPathDirectory() {
	    try{
		  String pathName = fileN88.getCanonicalPath();
		  String Dir = pathName.substring(0,(pathName.lastIndexOf(System.getProperty("file.separator")) +1));
	      if (Dir.length() >= 1) {
	         return Dir;
	      }
	    }catch(Exception e){
         System.out.println(e);
	    	return null;
 	    }
	    return null;
	}

	public static boolean checkP88(){
		// Return:  true=checkOK. false = already existed.
		if( fileP88.exists()){
			return false;
		}
		return true;
	}

	public static int checkN88(){
		//Return: 0=OK, 1= No Exist.,2= Is Directory, 3= Can't Read, 4= .nameTop, 5=name- End, 6=Can't write, 7= Invalid file size, 8= Invalid Footer string,9=Other Error
		int    iRC= 0;
		byte[] baFooter  = new byte[5];
		String strFooterID = "";

		try{
			// Check readability
			iRC= checkFile(fileN88,0);
	        if ( iRC != 0) {
			   return  iRC;
			}
			// Opened only after checkFile passes, and every return below closes it first. The
			// length must be exactly 32768 bytes, which generateP88 relies on for its copy sizes.
			RandomAccessFile randomAccessN88File = new RandomAccessFile(fileN88, "r");
			// Check Size
			if (  randomAccessN88File.length() != 32768){
			   // Invalid file size
			   randomAccessN88File.close();
               return  7;
			}
			// Check n88.rom Footer ID
			randomAccessN88File.seek(32768-32);
			// Five bytes at offset 32736, 32 before the end, must read "pbios".
			randomAccessN88File.read(baFooter);
			strFooterID = new String(baFooter);
			if ( (strFooterID.equals("pbios")) == false){
			   // Invalid file footer string
			   randomAccessN88File.close();
               return  8;
			}
		    randomAccessN88File.close();
			return  0;

		}catch(Exception e){
	         System.out.println(e);
             return  9;
		}
	}

	public static int checkDisk(){
		//Return: 0=OK, 1= No Exist.,2= Is Directory, 3= Can't Read, 4= .nameTop, 5=name- End, 6=Can't write, 7= Invalid file size, 8= Invalid Footer string,9=Other Error
		int    iRC= 0;
		byte[] baFooter  = new byte[5];
		String strFooterID = "";

		try{
			// Check readability
			iRC= checkFile(fileDisk,0);
	        if ( iRC != 0) {
			   return  iRC;
			}
			// The length must be exactly 2048 bytes, because generateP88 copies the file whole.
			RandomAccessFile randomAccessDiskFile = new RandomAccessFile(fileDisk, "r");
			// Check Size
			if (  randomAccessDiskFile.length() != 2048){
			   // Invalid file size
			   randomAccessDiskFile.close();
               return  7;
			}
			// Check disk.rom Footer ID
			randomAccessDiskFile.seek(2048-16);
			// Five bytes at offset 2032, 16 before the end, must read "pbios".
			randomAccessDiskFile.read(baFooter);
			strFooterID = new String(baFooter);
			if ( (strFooterID.equals("pbios")) == false){
			   // Invalid file footer string
			   randomAccessDiskFile.close();
               return  8;
			}
		    randomAccessDiskFile.close();
			return  0;

		}catch(Exception e){
	         System.out.println(e);
            return  9;
		}
	}
	
	
	/**
	 * Builds PC88.ROM as 114688 bytes (112K). The layout is: n88.rom at 0-32K, 0xFF at 32K-40K,
	 * the last 8K of n88.rom at 40K-48K, 0xFF at 48K-80K, disk.rom at 80K-82K, and 0xFF at
	 * 82K-112K. Returns false without writing when any check fails.
	 */
	public static boolean generateP88(){
		// Return: True= OK , False = Error
		byte[] baData;
		byte[] baFullData8k = new byte[8*1024];
		for( int i=0 ; i<8*1024 ; i++){
			baFullData8k[i] = (byte)0xff;
		}
		byte[] baFullData24k= new byte[24*1024];
		for( int i=0 ; i<24*1024 ; i++){
			baFullData24k[i] = (byte)0xff;
		}
		byte[] baFullData6k= new byte[6*1024];
		for( int i=0 ; i<6*1024 ; i++){
			baFullData6k[i] = (byte)0xff;
		}

		try{
			System.out.println(fileP88.getCanonicalPath());
			System.out.println(fileN88.getCanonicalPath());
			System.out.println(fileDisk.getCanonicalPath());
			// Check
			if(checkP88() && (checkN88() == 0) && (checkDisk() == 0)){
				// File Open
				RandomAccessFile randomAccessP88File = new RandomAccessFile(fileP88, "rw");
				// The check above ensures PC88.ROM did not exist, so "rw" opened it empty and the
				// writes below fill it in order from offset 0.
				RandomAccessFile randomAccessN88File = new RandomAccessFile(fileN88, "r");
				RandomAccessFile randomAccessDiskFile= new RandomAccessFile(fileDisk, "r");
				// Marge Process
				//   whole n88.rom
				randomAccessP88File.seek(0);
				// checkN88 fixed this length at 32768, so the cast to int is exact.
				baData = new byte[(int)randomAccessN88File.length()];
				randomAccessN88File.seek(0);
				randomAccessN88File.readFully(baData);
				randomAccessP88File.write(baData);
				// 0xFF fill
				baFullData8k = new byte[8*1024];
				for( int j=0 ; j<8*1024 ; j++){
				    baFullData8k[j] = (byte)0xff;
				}
				randomAccessP88File.write(baFullData8k);
				//   n88.rom from offset 24K
				baData = new byte[(int)randomAccessN88File.length()-(16*1024+8*1024)];
				// Skips 16K+8K = 24K, which leaves 32768 - 24576 = 8192 bytes, the last 8K of
				// n88.rom.
				randomAccessN88File.seek(16*1024+8*1024);
				randomAccessN88File.readFully(baData);
				randomAccessN88File.close();
				randomAccessP88File.write(baData);
				// 0xFF fill
				baFullData8k = new byte[8*1024];
				for( int j=0 ; j<8*1024 ; j++){
				    baFullData8k[j] = (byte)0xff;
				}
				// These four 8K fills total 32K, which puts disk.rom at offset 80K.
				randomAccessP88File.write(baFullData8k);
				// 0xFF fill
				baFullData8k = new byte[8*1024];
				for( int j=0 ; j<8*1024 ; j++){
				    baFullData8k[j] = (byte)0xff;
				}
				randomAccessP88File.write(baFullData8k);
				// 0xFF fill
				baFullData8k = new byte[8*1024];
				for( int j=0 ; j<8*1024 ; j++){
				    baFullData8k[j] = (byte)0xff;
				}
				randomAccessP88File.write(baFullData8k);
				// 0xFF fill
				baFullData8k = new byte[8*1024];
				for( int j=0 ; j<8*1024 ; j++){
				    baFullData8k[j] = (byte)0xff;
				}
				randomAccessP88File.write(baFullData8k);
				//   whole disk.rom
				baData = new byte[(int)randomAccessDiskFile.length()];
				randomAccessDiskFile.seek(0);
				randomAccessDiskFile.readFully(baData);
				randomAccessDiskFile.close();
				// disk.rom's 2048 bytes land at 81920. The 6K and 24K fills then end the file at
				// 114688.
				randomAccessP88File.write(baData);
				// 0xFF fill
				randomAccessP88File.write(baFullData6k);
				// 0xFF fill
				randomAccessP88File.write(baFullData24k);
				// If any write throws, the partly written PC88.ROM remains, and later checks
				// report it as already existing.
				randomAccessP88File.close();
			}else{
				// File check Error
				System.out.println("File Check Error!");
                return  false;
			}
		}catch(Exception e){
	         System.out.println(e);
            return  false;
		}
        return  true;
	}

	/**
	 * Checks run in a fixed order, and the first failure decides the code. A name whose only dot
	 * comes first, like ".rom", gives 4, and a name ending in a dot gives 5. A name with no dot
	 * passes both checks. Mode 1 also requires write access.
	 */
	private static int checkFile(File file, int mode){
		// mode: 0=ReadOnly,1=R/W
		//Return: 0=OK, 1= No Exist.,2= Is Directory, 3= Can't Read, 4= .nameTop, 5=name- End, 6=Can't write, 9=Other Error
		try{
			if (file.exists() == true) {
				if (file.isDirectory() == false){
					if (file.canRead() == true){
						if (file.getName().lastIndexOf(".") != 0) {
							if (file.getName().lastIndexOf(".") != (file.getName().length() - 1)) {
								if (mode == 1){
									if( file.canWrite() == true ){
									   return 0;
									}else{
									   return 6;
									}
								}
								return 0;
							} else {
								// name- End
								return 5;
							}
						} else {
							// .nameTop
							return 4;
						}
					} else {
						// Can't Read
						return 3;
					}
				} else {
					// Is Directory
					return 2;
				}
			} else {
				// No Exist.
				return 1;
			}
		}catch(Exception e){
	         System.out.println(e);
	         return 9;
		}
	}

	/**
	 * fileN88 must be set first, because getPathDirectory reads it to place PC88.ROM and disk.rom
	 * beside it.
	 */
	public MakeP88(){
		fileN88 = new File("n88.rom");
    	fileP88 = new File(getPathDirectory() + "PC88.ROM");
    	fileDisk = new File(getPathDirectory() + "disk.rom");
	}

	/**
	 * The given path becomes n88.rom itself, and its directory holds the other two files.
	 */
	public MakeP88(String pathName){
		fileN88 = new File(pathName);
    	fileP88 = new File(getPathDirectory() + "PC88.ROM");
    	fileDisk = new File(getPathDirectory() + "disk.rom");
	}
}
