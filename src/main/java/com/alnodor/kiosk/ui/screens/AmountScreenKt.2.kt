package com.alnodor.kiosk.ui.screens
