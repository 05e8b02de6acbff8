/**
 * Entry point that chooses a console run or a window run from the arguments, with both built on
 * MakeP88's static checks and merge. With no argument a pb2p88Frame is opened. With -c, runCui
 * checks PC88.ROM, n88.rom and disk.rom in that order and merges them, exiting with -1 at the
 * first failed check. Any other first argument prints usage and exits.
 */
public class pb2p88 {
	private static String mstrThisVer  = "0.03";

	/**
	 * Holds the instance whose constructor sets MakeP88's static file fields; the checks are then
	 * called statically.
	 */
	static MakeP88 makep88;

	// GUI Mode
	private static void runGui(){
	    try{
		   new pb2p88Frame("pb2p88 Ver. " + mstrThisVer);
	    }catch(Exception e){
	    	System.err.println("Error....");
	        System.out.println(e);
	        System.exit(-1);
	    }
	}

	public static void main(String[] args) {
        //  Return code0: Normal, -1: Error
		//  Option List: (Nothing)    : GUI Mode
	    //                 -c         : CUI Mode
        try{
           // Only the first argument is examined; any extra arguments are ignored.
           if (args.length>=1){
             System.out.println("pb2p88  - pseudo bios to PC88.ROM - Ver. "+ mstrThisVer + "  Copyright (C) HOSHIMI ,2002");
             if (args[0].equals("-c") ){
    	       runCui();
    		}else{
       	       System.out.println("Usage: java -jar pb2p88.jar [Option]");
       	       System.out.println("[Option List] (Default Non Option)");
       	       System.out.println("  (Nothing)            GUI Mode");
       	       System.out.println("  -c                   CUI Mode");
       		   System.exit(-1);
    		}
     	  }else{
     	    runGui();
    	  }
      }catch(Exception e){
      	   System.err.println("Error....");
           System.out.println(e);
           System.exit(-1);
      }
	}


	// CUI Mode
	private static void runCui(){
	  try{
        // The no-argument constructor takes n88.rom relative to the working directory and derives
        // PC88.ROM and disk.rom from that file's canonical directory, so all three are expected
        // where the program runs.
        makep88 = new MakeP88();
        // Check PC88.ROM
        if ( MakeP88.checkP88() == false){
          System.out.println("PC88.ROM already Exists.");
          System.exit(-1);
        }

        // Check n88.rom
        switch(MakeP88.checkN88()){
        case 0:
          System.out.println("n88.rom  Ready.");
          break;
        // Codes 1 to 6 are readability failures from MakeP88's file check and share one message;
        // every branch here exits, so none continues to the next case.
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
          System.out.println("n88.rom, Don't Read.");
          System.exit(-1);
        case 7:
          System.out.println("n88.rom, Invalid Size.");
          System.exit(-1);
        case 8:
          System.out.println("n88.rom, Invalid Footter.");
          System.exit(-1);
        default:
          System.out.println("n88.rom, Other Error");
          System.exit(-1);
        }

        // Check disk.rom
        switch(MakeP88.checkDisk()){
        case 0:
          System.out.println("disk.rom Ready.");
          break;
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
          System.out.println("disk.rom, Don't Read.");
          System.exit(-1);
        case 7:
          System.out.println("disk.rom, Invalid Size.");
          System.exit(-1);
        case 8:
          System.out.println("disk.rom, Invalid Footter.");
          System.exit(-1);
        default:
          System.out.println("disk.rom, Other Error");
          System.exit(-1);
        }

        // Generate PC88.ROM
        if ( MakeP88.generateP88() ){
          System.out.println("Marge to PC88.ROM. OK!!");
        }else{
          // A failed merge only prints this message, and runCui then returns normally.
          System.out.println("Marge to PC88.ROM. Error..");
        }

	  }catch(Exception e){
		  	System.err.println("Error....");
		    System.out.println(e);
		    System.exit(-1);
	  }
	}


}
