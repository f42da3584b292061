package com.valtarex.vm;

import java.lang.reflect.Method;
import java.util.ResourceBundle;

public class BrandNaming {
  
  static final ResourceBundle bundle = ResourceBundle.getBundle(unscramble(""));
  
  // this method will return the dsriq brand name
  public static String getDsrIqName(boolean useProNaming) {
    String branding = "";
    try{
        // look up the optional branding class
        Class clazz = Class.forName(unscramble(""));
        // ask it for the brand name
        Class[] params = {boolean.class};
        Method method = clazz.getMethod(unscramble(""), params);
        branding = (String) method.invoke(null, new Boolean(useProNaming));
    }
    catch (Exception ex) {        
        // fall back to the name in the resource bundle
        branding = bundle.getString(unscramble(""));
    }
    return branding;
  }
  
  // this method will return the server brand name
  public static String getServerName(boolean useProNaming) {
    String branding;
    try{
        // look up the optional branding class
        Class clazz = Class.forName(unscramble(""));
        // ask it for the brand name
        Class[] params = {boolean.class};
        Method method = clazz.getMethod(unscramble(""), params);
        branding = (String) method.invoke(null, new Boolean(useProNaming));
    }
    catch (Exception ex) {        
        // fall back to the name in the resource bundle
        branding = bundle.getString(unscramble(""));
    }
    return branding;
  }
  
  // this method will return the appliance brand name
  public static String getApplianceName(boolean useProNaming) {
    String branding;
    try{
        // look up the optional branding class
        Class clazz = Class.forName(unscramble(""));
        // ask it for the brand name
        Class[] params = {boolean.class};
        Method method = clazz.getMethod(unscramble(""), params);
        branding = (String) method.invoke(null, new Boolean(useProNaming));
    }
    catch (Exception ex) {        
        // fall back to the name in the resource bundle
        branding = bundle.getString(unscramble(""));
    }
    return branding;
  }  
   
  private static String unscramble(String name) {
    char[] buffer = name.toCharArray();
    int bufferSize = buffer.length;
    int constant;
      
    for (int offset = 0; offset < bufferSize; offset++) {
      switch (offset%5) {
        case 0: {
          constant = 27;
          break;
        }
        case 1: {
          constant = 12;
          break;
        }
        case 2: {
          constant = 27;
          break;
        }
        case 3: {
          constant = 122;
          break;
        }
        default: {
          constant = 86;
          break;
        }
      }
      char c = buffer[offset];
      buffer[offset] = (char) (c ^ constant);
    }
    return new String(buffer);
  }
}
